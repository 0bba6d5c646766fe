/*
 * Binds a BodyHolder to the views inside its row: each field is found by id in the source view and
 * cast to its declared type, and the tv_num, ll_callPhone and tv_huizong views get debouncing
 * click listeners that all forward to the holder's onViewClicked. The constructor must run before
 * the holder's fields are read. unbind reverses the work by nulling the fields and detaching the
 * three listeners, and it may run only once.
 */
package com.cyvenix.efj.view.adapter.same_month;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class SameMonthSearchRecycleViewAdapter$BodyHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null means the bindings were already cleared.
   */
  private SameMonthSearchRecycleViewAdapter.BodyHolder target;

  /**
   * Kept only so unbind can remove this view's click listener; the other two view fields serve the
   * same purpose.
   */
  private View view2131297705;

  private View view2131296831;

  private View view2131297585;

  @UiThread
  public SameMonthSearchRecycleViewAdapter$BodyHolder_ViewBinding(
      final SameMonthSearchRecycleViewAdapter.BodyHolder target, View source) {
    this.target = target;

    View view;
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNeed = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'mTvNeed'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvStateType = Utils.findRequiredViewAsType(source, R.id.tv_state_type, "field 'mTvStateType'", TextView.class);
    target.mLlBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'mLlBody'", LinearLayout.class);
    target.mTvPhoneTime = Utils.findRequiredViewAsType(source, R.id.tv_phone_time, "field 'mTvPhoneTime'", TextView.class);
    // tv_num is both a field and a click target, so it is found once as a plain View, then cast,
    // and the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'mTvNum' and method 'onViewClicked'");
    target.mTvNum = Utils.castView(view, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view2131297705 = view;
    // A debouncing listener drops a second tap that arrives before the first one is handled, so
    // one quick double tap opens one dialog or screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTotalPremium = Utils.findRequiredViewAsType(source, R.id.tv_totalPremium, "field 'mTvTotalPremium'", TextView.class);
    target.mLlDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'mLlDetail'", LinearLayout.class);
    // ll_callPhone has a click binding but no field, so only the listener reference is stored.
    view = Utils.findRequiredView(source, R.id.ll_callPhone, "method 'onViewClicked'");
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huizong, "method 'onViewClicked'");
    view2131297585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SameMonthSearchRecycleViewAdapter.BodyHolder target = this.target;
    // A second unbind throws instead of passing silently.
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

    // The anonymous listeners capture target, so they are detached here to stop the views from
    // pointing back at the released holder.
    view2131297705.setOnClickListener(null);
    view2131297705 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131297585.setOnClickListener(null);
    view2131297585 = null;
  }
}
