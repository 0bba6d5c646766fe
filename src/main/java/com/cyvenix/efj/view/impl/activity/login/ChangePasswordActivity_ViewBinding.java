/*
 * Binds ChangePasswordActivity's views by ID. The constructor looks up the back icon, title text,
 * pager and back text in a source view, stores three of them in fields on the activity, and sends
 * clicks on both back views to the activity's onViewClicked. unbind reverses this by clearing
 * those fields and listeners. It works once per binding, because a second call finds the target
 * null and throws.
 */
package com.cyvenix.efj.view.impl.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.cyvenix.efj.view.widget.MyViewPager;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View ivBackView;

  private View tvBackView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // This form searches the activity's whole decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent, and the description string only names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mVBack' and method 'onViewClicked'");
    target.mVBack = Utils.castView(view, R.id.iv_back, "field 'mVBack'", ImageView.class);
    ivBackView = view;
    // The listener is debounced, so rapid repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mVpMyviewpage = Utils.findRequiredViewAsType(source, R.id.vp_myviewpage, "field 'mVpMyviewpage'", MyViewPager.class);
    // tv_back gets only a listener. The view is kept in tvBackView so that unbind can detach it
    // later.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check above.
    this.target = null;

    target.mVBack = null;
    target.mTvTitle = null;
    target.mVpMyviewpage = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
