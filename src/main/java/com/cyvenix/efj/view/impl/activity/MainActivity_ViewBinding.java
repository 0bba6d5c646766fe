/*
 * Binds MainActivity's custom view pager and three bottom-bar layouts into its fields, and clears
 * them again on unbind. No listeners are attached, so unbind only nulls fields and may run once.
 */
package com.cyvenix.efj.view.impl.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.cyvenix.efj.view.widget.MyViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The view found under vp_myviewpage must be a MyViewPager, or the lookup throws.
    target.mVpMyviewpage = Utils.findRequiredViewAsType(source, R.id.vp_myviewpage, "field 'mVpMyviewpage'", MyViewPager.class);
    target.mLlBottom_gx = Utils.findRequiredViewAsType(source, R.id.ll_bottom_gx, "field 'mLlBottom_gx'", LinearLayout.class);
    target.mLlBottom_yb = Utils.findRequiredViewAsType(source, R.id.ll_bottom_yb, "field 'mLlBottom_yb'", LinearLayout.class);
    target.mLlBottom_zx = Utils.findRequiredViewAsType(source, R.id.ll_bottom_zx, "field 'mLlBottom_zx'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Like the other binding, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpMyviewpage = null;
    target.mLlBottom_gx = null;
    target.mLlBottom_yb = null;
    target.mLlBottom_zx = null;
  }
}
