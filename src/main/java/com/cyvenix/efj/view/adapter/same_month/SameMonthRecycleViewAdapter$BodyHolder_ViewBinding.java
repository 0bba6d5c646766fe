/*
 * Looks up a policy body row's views by id, stores them on the BodyHolder's fields and sends taps
 * on tv_num, ll_callPhone and tv_huizong to the holder's onViewClicked. The constructor runs once
 * per row view, before the holder's fields are read, and a required view that is missing or of the
 * wrong type makes the lookup fail. unbind must be called at most once: it empties the fields,
 * detaches the three listeners and throws IllegalStateException on a second call.
 */
package com.cyvenix.efj.view.adapter.same_month;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class SameMonthRecycleViewAdapter$BodyHolder_ViewBinding implements Unbinder {
  private SameMonthRecycleViewAdapter.BodyHolder target;

  /**
   * The three click targets are kept here so unbind can remove their listeners, even though two of
   * them have no field on the holder.
   */
  private View viewTvNum;

  private View viewLlCallPhone;

  private View viewTvHuizong;

  public SameMonthRecycleViewAdapter$BodyHolder_ViewBinding(final SameMonthRecycleViewAdapter.BodyHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNeed = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'mTvNeed'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvStateType = Utils.findRequiredViewAsType(source, R.id.tv_state_type, "field 'mTvStateType'", TextView.class);
    target.mLlBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'mLlBody'", LinearLayout.class);
    target.mTvPhoneTime = Utils.findRequiredViewAsType(source, R.id.tv_phone_time, "field 'mTvPhoneTime'", TextView.class);
    // tv_num is both a field and a click target, so it is found once as a plain View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'mTvNum' and method 'onViewClicked'");
    target.mTvNum = Utils.castView(view, R.id.tv_num, "field 'mTvNum'", TextView.class);
    viewTvNum = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTotalPremium = Utils.findRequiredViewAsType(source, R.id.tv_totalPremium, "field 'mTvTotalPremium'", TextView.class);
    target.mLlDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'mLlDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_callPhone, "method 'onViewClicked'");
    viewLlCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huizong, "method 'onViewClicked'");
    viewTvHuizong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SameMonthRecycleViewAdapter.BodyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvName = null;
    target.mTvNeed = null;
    target.mTvState = null;
    target.mTvStateType = null;
    target.mLlBody = null;
    target.mTvPhoneTime = null;
    target.mTvNum = null;
    target.mTvTotalPremium = null;
    target.mLlDetail = null;

    // Clearing the listeners releases the anonymous listeners, each of which holds the holder.
    viewTvNum.setOnClickListener(null);
    viewTvNum = null;
    viewLlCallPhone.setOnClickListener(null);
    viewLlCallPhone = null;
    viewTvHuizong.setOnClickListener(null);
    viewTvHuizong = null;
  }
}
