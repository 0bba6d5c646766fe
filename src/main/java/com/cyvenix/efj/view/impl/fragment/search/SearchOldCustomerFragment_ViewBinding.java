/*
 * Connects views in the search fragment's layout to fields on the target fragment, and sends
 * clicks on the delete icon to target.onClick. The constructor looks up each view by id and fails
 * if a view is missing or has the wrong type. unbind then clears those fields and the click
 * listener, and it may run only once.
 */
package com.cyvenix.efj.view.impl.fragment.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class SearchOldCustomerFragment_ViewBinding implements Unbinder {
  private SearchOldCustomerFragment target;

  /**
   * Kept so unbind can detach the click listener from the delete icon after the target's fields
   * are cleared.
   */
  private View viewSearchDelete;

  @UiThread
  public SearchOldCustomerFragment_ViewBinding(final SearchOldCustomerFragment target, View source) {
    this.target = target;

    View view;
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The delete icon is looked up once, and that same view serves as the field, the listener host
    // and the stored reference.
    view = Utils.findRequiredView(source, R.id.search_delete, "field 'search_delete' and method 'onClick'");
    target.search_delete = Utils.castView(view, R.id.search_delete, "field 'search_delete'", ImageView.class);
    viewSearchDelete = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onClick fires once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.relaNoData = Utils.findRequiredViewAsType(source, R.id.relative_no_data, "field 'relaNoData'", RelativeLayout.class);
    target.relaNoInternet = Utils.findRequiredViewAsType(source, R.id.relative_no_internet, "field 'relaNoInternet'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchOldCustomerFragment target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_title = null;
    target.et_search = null;
    target.recyclerView = null;
    target.search_delete = null;
    target.relaNoData = null;
    target.relaNoInternet = null;

    viewSearchDelete.setOnClickListener(null);
    viewSearchDelete = null;
  }
}
