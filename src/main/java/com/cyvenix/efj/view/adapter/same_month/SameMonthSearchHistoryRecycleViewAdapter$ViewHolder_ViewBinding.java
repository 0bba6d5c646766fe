/*
 * Looks up the search-history row's single name text view and stores it on the ViewHolder; unbind
 * empties that field and throws IllegalStateException if the bindings are already cleared.
 */
package com.cyvenix.efj.view.adapter.same_month;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class SameMonthSearchHistoryRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SameMonthSearchHistoryRecycleViewAdapter.ViewHolder target;

  public SameMonthSearchHistoryRecycleViewAdapter$ViewHolder_ViewBinding(SameMonthSearchHistoryRecycleViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup is required, so the row layout must contain a TextView with id tv_name.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    SameMonthSearchHistoryRecycleViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}
