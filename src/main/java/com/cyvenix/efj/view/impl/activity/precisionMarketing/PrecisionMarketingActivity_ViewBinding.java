/*
 * Looks up three required views by id under a root view and stores them in a
 * PrecisionMarketingActivity's fields, then nulls those fields in unbind. No listeners are
 * attached, so unbind has only fields to clear. The one-argument constructor roots the lookup at
 * the window's decor view.
 */
package com.cyvenix.efj.view.impl.activity.precisionMarketing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PrecisionMarketingActivity_ViewBinding implements Unbinder {
  private PrecisionMarketingActivity target;

  @UiThread
  public PrecisionMarketingActivity_ViewBinding(PrecisionMarketingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrecisionMarketingActivity_ViewBinding(PrecisionMarketingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // naming the field in the message.
    target.ll_service_his = Utils.findRequiredViewAsType(source, R.id.ll_service_his, "field 'll_service_his'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrecisionMarketingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the check above.
    this.target = null;

    target.ll_service_his = null;
    target.refreshLayout = null;
    target.recyclerview = null;
  }
}
