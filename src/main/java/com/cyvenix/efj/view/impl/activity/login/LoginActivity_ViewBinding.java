/*
 * Wires the views of LoginActivity's layout onto that activity's fields and routes clicks on seven
 * of those views to its onViewClicked method. The constructor looks up each view by resource id
 * under a root view and casts it to the field's type. For clickable views it also keeps the view
 * in a private field and installs a debouncing listener. unbind reverses this: it may run only
 * once, nulls every bound field and then detaches each stored listener, so the views stop
 * referencing the activity.
 */
package com.cyvenix.efj.view.impl.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.cyvenix.efj.view.widget.TimeView;
import com.cyvenix.efj.view.widget.VerificationCode;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * Views that received a click listener, kept only so unbind can remove those listeners later.
   * tvFirstView and tvForgetView have no matching activity field.
   */
  private View imgSeePwdView;
  private View vftCodeView;
  private View tvLoginView;
  private View ivAgreeView;
  private View tvTimeView;
  private View tvFirstView;
  private View tvForgetView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found. The content view must already be set, or the required lookups fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. ButterKnife's Utils throws an IllegalStateException when an id is
   * absent or the view has another class, and the message uses the quoted description. A layout
   * edit that drops one of these ids therefore fails here, at bind time.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.ll_dlr = Utils.findRequiredViewAsType(source, R.id.ll_dlr, "field 'll_dlr'", LinearLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // A clickable view is found once as a plain View and then cast for the field. The same
    // instance serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.img_see_pwd, "field 'mImgSeePwd' and method 'onViewClicked'");
    target.mImgSeePwd = Utils.castView(view, R.id.img_see_pwd, "field 'mImgSeePwd'", ImageView.class);
    imgSeePwdView = view;
    // Each listener forwards the clicked view to target.onViewClicked, which must tell the views
    // apart by id. The debouncing base class drops a click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_ver_code = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'et_ver_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.vftCode, "field 'vftCode' and method 'onViewClicked'");
    target.vftCode = Utils.castView(view, R.id.vftCode, "field 'vftCode'", VerificationCode.class);
    vftCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_agree, "field 'iv_agree' and method 'onViewClicked'");
    target.iv_agree = Utils.castView(view, R.id.iv_agree, "field 'iv_agree'", ImageView.class);
    ivAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_privacy_policy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tv_privacy_policy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onViewClicked'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TimeView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_ver_msg_code = Utils.findRequiredViewAsType(source, R.id.et_ver_msg_code, "field 'et_ver_msg_code'", EditText.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // tv_first and tv_forget are looked up only to attach a click listener; the activity holds no
    // field for them.
    view = Utils.findRequiredView(source, R.id.tv_first, "method 'onViewClicked'");
    tvFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once. After it runs the activity's bound fields are null, so code that
   * touches them afterwards gets a NullPointerException.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The null check comes before target is cleared, so a second call fails fast instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_dlr = null;
    target.mEtName = null;
    target.mEtPassword = null;
    target.mImgSeePwd = null;
    target.et_ver_code = null;
    target.vftCode = null;
    target.mTvLogin = null;
    target.iv_agree = null;
    target.tv_privacy_policy = null;
    target.tv_time = null;
    target.et_ver_msg_code = null;
    target.mImgBack = null;
    target.mLlBack = null;
    target.tvVersion = null;

    // Listeners are removed after the fields are nulled. Each anonymous listener captured target,
    // so leaving them attached would keep the activity reachable from its views.
    imgSeePwdView.setOnClickListener(null);
    imgSeePwdView = null;
    vftCodeView.setOnClickListener(null);
    vftCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivAgreeView.setOnClickListener(null);
    ivAgreeView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvFirstView.setOnClickListener(null);
    tvFirstView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
