/*
 * Binds the three text views of one product line inside a body row to an ItemBodyHodle by looking
 * each one up by id and casting it to TextView. unbind nulls those fields and can run only once.
 */
package com.cyvenix.efj.view.adapter.same_month;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class SameMonthSearchRecycleViewAdapter$ItemBodyHodle_ViewBinding implements Unbinder {
  private SameMonthSearchRecycleViewAdapter.ItemBodyHodle target;

  @UiThread
  public SameMonthSearchRecycleViewAdapter$ItemBodyHodle_ViewBinding(
      SameMonthSearchRecycleViewAdapter.ItemBodyHodle target, View source) {
    this.target = target;

    target.mTvBody1 = Utils.findRequiredViewAsType(source, R.id.tv_body1, "field 'mTvBody1'", TextView.class);
    target.mTvBody2 = Utils.findRequiredViewAsType(source, R.id.tv_body2, "field 'mTvBody2'", TextView.class);
    target.mTvBody3 = Utils.findRequiredViewAsType(source, R.id.tv_body3, "field 'mTvBody3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SameMonthSearchRecycleViewAdapter.ItemBodyHodle target = this.target;
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBody1 = null;
    target.mTvBody2 = null;
    target.mTvBody3 = null;
  }
}
