/*
 * Binds the thirteen view fields of ListDialog's row holder to the views in one inflated row, and
 * clears them again on request. ButterKnife.bind in ListDialog.ItemHolder finds this class by
 * name: the holder's binary name with "_ViewBinding" added. The class name must therefore keep
 * that form. The constructor fills every field in one pass, and unbind empties the same fields in
 * the same order.
 */
package com.cyvenix.efj.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

import me.grantland.widget.AutofitTextView;

public class ListDialog$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being bound. unbind sets this to null, which marks the binding as used up.
   */
  private ListDialog.ItemHolder target;

  @UiThread
  public ListDialog$ItemHolder_ViewBinding(ListDialog.ItemHolder target, View source) {
    this.target = target;

    // Each lookup searches the row view for the id and casts the view to the given class. If the
    // id is missing, the lookup throws an exception whose message includes the quoted field text.
    // A row layout that lacks any of these ids therefore fails when the holder is created, not
    // later when a row is bound.
    target.mImgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'mImgSelect'", ImageView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTvPolicyDueTime = Utils.findRequiredViewAsType(source, R.id.tv_policyDueTime, "field 'mTvPolicyDueTime'", TextView.class);
    target.mLlSize1 = Utils.findRequiredViewAsType(source, R.id.ll_size1, "field 'mLlSize1'", LinearLayout.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", AutofitTextView.class);
    target.mLlSize2 = Utils.findRequiredViewAsType(source, R.id.ll_size2, "field 'mLlSize2'", LinearLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mLlSize3 = Utils.findRequiredViewAsType(source, R.id.ll_size3, "field 'mLlSize3'", LinearLayout.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mLlSize4 = Utils.findRequiredViewAsType(source, R.id.ll_size4, "field 'mLlSize4'", LinearLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mLlSize5 = Utils.findRequiredViewAsType(source, R.id.ll_size5, "field 'mLlSize5'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListDialog.ItemHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgSelect = null;
    target.mTvSize = null;
    target.mTvPolicyDueTime = null;
    target.mLlSize1 = null;
    target.mTvCode = null;
    target.mLlSize2 = null;
    target.mTvType = null;
    target.mLlSize3 = null;
    target.mTvState = null;
    target.mLlSize4 = null;
    target.mTvMoney = null;
    target.mLlSize5 = null;
    target.mTvTime = null;
  }
}
