/*
 * Looks up a MoreFunctionActivity's grid view and nested scroll view by id under a root view and
 * assigns them to its fields; unbind later nulls both fields.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class MoreFunctionActivity_ViewBinding implements Unbinder {
  private MoreFunctionActivity target;

  public MoreFunctionActivity_ViewBinding(MoreFunctionActivity target) {
    // With no root given, the search covers the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MoreFunctionActivity_ViewBinding(MoreFunctionActivity target, View source) {
    this.target = target;

    target.gv_wdyx = Utils.findRequiredViewAsType(source, R.id.gv_wdyx, "field 'gv_wdyx'", GridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    MoreFunctionActivity target = this.target;
    // Clearing the target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_wdyx = null;
    target.scrollView = null;
  }
}
