/*
 * Looks up the header row's count and amount text views and stores them on the HeadHolder; unbind
 * empties both fields, and because it nulls target first, a second unbind throws
 * IllegalStateException instead of clearing again.
 */
package com.cyvenix.efj.view.adapter.same_month;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class SameMonthRecycleViewAdapter$HeadHolder_ViewBinding implements Unbinder {
  private SameMonthRecycleViewAdapter.HeadHolder target;

  public SameMonthRecycleViewAdapter$HeadHolder_ViewBinding(SameMonthRecycleViewAdapter.HeadHolder target, View source) {
    this.target = target;

    // Both views are required, so a missing id or a view that is not a TextView makes the lookup
    // fail.
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    SameMonthRecycleViewAdapter.HeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNum = null;
    target.mTvMoney = null;
  }
}
