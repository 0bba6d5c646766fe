/*
 * Binds the policy list screen's RecyclerView and SmartRefreshLayout into a
 * PolicyListForCusActivity by resource id, and clears both fields on unbind(). No click listeners
 * are attached, so unbind() only nulls fields.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PolicyListForCusActivity_ViewBinding implements Unbinder {
  private PolicyListForCusActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must be set before this is
   * called.
   */
  public PolicyListForCusActivity_ViewBinding(PolicyListForCusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PolicyListForCusActivity_ViewBinding(PolicyListForCusActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PolicyListForCusActivity target = this.target;
    // A second unbind() throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
