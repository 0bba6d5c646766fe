/*
 * Binds four views from the activity's layout into fields of MomentListActivity by resource id,
 * and unbind() nulls those fields again; unbinding a second time throws.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MomentListActivity_ViewBinding implements Unbinder {
  private MomentListActivity target;

  @UiThread
  public MomentListActivity_ViewBinding(MomentListActivity target) {
    // The window's decor view is the lookup root, so the ids are searched across the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentListActivity_ViewBinding(MomentListActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the source hierarchy, and the quoted field name
    // identifies the binding in that error.
    target.mTabMoment = Utils.findRequiredViewAsType(source, R.id.ll_tab_moment, "field 'mTabMoment'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_moment_list, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_moment_list = Utils.findRequiredViewAsType(source, R.id.rv_moment_list, "field 'rv_moment_list'", RecyclerView.class);
    target.ll_empty_moment = Utils.findRequiredViewAsType(source, R.id.ll_empty_moment, "field 'll_empty_moment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MomentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first makes any later unbind() fail at the check above.
    this.target = null;

    // Nulling the fields releases the activity's references to views.
    target.mTabMoment = null;
    target.smartRefreshLayout = null;
    target.rv_moment_list = null;
    target.ll_empty_moment = null;
  }
}
