/*
 * Binds a ViewHolder to its name text view and state image by looking each one up by id and
 * casting it. unbind nulls both fields and is allowed only once.
 */
package com.cyvenix.efj.view.adapter.same_month;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class SameMonthSelectRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SameMonthSelectRecycleViewAdapter.ViewHolder target;

  @UiThread
  public SameMonthSelectRecycleViewAdapter$ViewHolder_ViewBinding(
      SameMonthSelectRecycleViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mImgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'mImgState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SameMonthSelectRecycleViewAdapter.ViewHolder target = this.target;
    // Throws if the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mImgState = null;
  }
}
