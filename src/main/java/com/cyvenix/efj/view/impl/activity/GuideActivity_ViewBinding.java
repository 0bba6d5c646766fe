/*
 * Binds GuideActivity's pager and go-in view from its layout and clears them in unbind, which
 * throws if called a second time. Both lookups are required, so a layout missing either id fails
 * at bind time.
 */
package com.cyvenix.efj.view.impl.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.cyvenix.efj.view.widget.MyViewPager;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.mVpMyviewpage = Utils.findRequiredViewAsType(source, R.id.vp_myviewpage, "field 'mVpMyviewpage'", MyViewPager.class);
    // Found as a plain View because only its screen position and size are used.
    target.mVGoIn = Utils.findRequiredView(source, R.id.v_goin, "field 'mVGoIn'");
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpMyviewpage = null;
    target.mVGoIn = null;
  }
}
