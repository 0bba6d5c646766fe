/*
 * Connects VisitorLoginActivity's layout to its fields and sends clicks on five views to the
 * activity's onViewClicked, which picks the action by view id. The constructor resolves each id
 * under the root view as a required view of the field's type, and keeps the clickable ones in
 * private fields. unbind may run once; it nulls the activity's fields and detaches those
 * listeners.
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
import com.cyvenix.efj.view.widget.VerificationCode;

public class VisitorLoginActivity_ViewBinding implements Unbinder {
  private VisitorLoginActivity target;

  /**
   * Views carrying a listener, held so unbind can clear them. Each of them is also assigned to an
   * activity field.
   */
  private View llLoginBackView;
  private View imgSeePwdView;
  private View tvForgetPwdView;
  private View tvRegisterView;
  private View tvLoginView;

  /**
   * Searches the whole window through the decor view, so the activity's content view must already
   * be set.
   */
  public VisitorLoginActivity_ViewBinding(VisitorLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of the wrong class, throws an IllegalStateException during
   * construction, naming the field from the description string.
   */
  public VisitorLoginActivity_ViewBinding(final VisitorLoginActivity target, View source) {
    this.target = target;

    View view;
    // ll_vst_login_back is the id that onViewClicked matches to finish the activity. Renaming it
    // on either side breaks that link.
    view = Utils.findRequiredView(source, R.id.ll_vst_login_back, "field 'll_login_back' and method 'onViewClicked'");
    target.ll_login_back = Utils.castView(view, R.id.ll_vst_login_back, "field 'll_login_back'", LinearLayout.class);
    llLoginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoginName = Utils.findRequiredViewAsType(source, R.id.et_visitor_name, "field 'mLoginName'", EditText.class);
    target.mLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_visitor_password, "field 'mLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_vst_see_pwd, "field 'mSeePwd' and method 'onViewClicked'");
    target.mSeePwd = Utils.castView(view, R.id.img_vst_see_pwd, "field 'mSeePwd'", ImageView.class);
    imgSeePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVstValidation = Utils.findRequiredViewAsType(source, R.id.et_vst_validation, "field 'mVstValidation'", EditText.class);
    // The verification-code view is bound under the id vftCode with no listener; the activity
    // refreshes it and compares against it itself.
    target.mVstVftCode = Utils.findRequiredViewAsType(source, R.id.vftCode, "field 'mVstVftCode'", VerificationCode.class);
    view = Utils.findRequiredView(source, R.id.tv_vst_forget_pwd, "field 'mVstForgetPwd' and method 'onViewClicked'");
    target.mVstForgetPwd = Utils.castView(view, R.id.tv_vst_forget_pwd, "field 'mVstForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visitor_register, "field 'mVstRegister' and method 'onViewClicked'");
    target.mVstRegister = Utils.castView(view, R.id.tv_visitor_register, "field 'mVstRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visitor_login, "field 'mVstLogin' and method 'onViewClicked'");
    target.mVstLogin = Utils.castView(view, R.id.tv_visitor_login, "field 'mVstLogin'", TextView.class);
    tvLoginView = view;
    // As with the other listeners, the debouncing base class ignores a click that closely follows
    // another. This keeps a quick double tap from submitting the login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
  }

  /**
   * A second call throws, because target is already null. The activity's fields are cleared first,
   * then the listeners, which each hold a reference to the activity, are removed.
   */
  @Override
  public void unbind() {
    VisitorLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_login_back = null;
    target.mLoginName = null;
    target.mLoginPwd = null;
    target.mSeePwd = null;
    target.mVstValidation = null;
    target.mVstVftCode = null;
    target.mVstForgetPwd = null;
    target.mVstRegister = null;
    target.mVstLogin = null;
    target.mTvVersion = null;

    llLoginBackView.setOnClickListener(null);
    llLoginBackView = null;
    imgSeePwdView.setOnClickListener(null);
    imgSeePwdView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
