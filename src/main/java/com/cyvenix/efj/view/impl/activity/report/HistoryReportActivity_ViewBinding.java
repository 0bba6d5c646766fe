/*
 * Binds the views of a HistoryReportActivity through ButterKnife's Unbinder contract. The
 * constructor looks up six required views in a source view and stores them in the activity's
 * fields. It also routes debounced clicks on the search-delete icon to the activity's
 * onViewClicked. unbind undoes all of this and may run only once.
 */
package com.cyvenix.efj.view.impl.activity.report;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryReportActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private HistoryReportActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's own field has been
   * nulled.
   */
  private View viewSearchDelete;

  public HistoryReportActivity_ViewBinding(HistoryReportActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryReportActivity_ViewBinding(final HistoryReportActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent or the view is of
    // another type.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_delete, "field 'search_delete' and method 'onViewClicked'");
    target.search_delete = Utils.castView(view, R.id.search_delete, "field 'search_delete'", ImageView.class);
    viewSearchDelete = view;
    // Taps that follow each other in quick succession are dropped, so onViewClicked runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lv_history = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lv_history'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.relaNoData = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'relaNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HistoryReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.search_delete = null;
    target.lv_history = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.relaNoData = null;

    viewSearchDelete.setOnClickListener(null);
    viewSearchDelete = null;
  }
}
