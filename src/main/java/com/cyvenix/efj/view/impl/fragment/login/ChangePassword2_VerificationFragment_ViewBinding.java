/*
 * Binds the phone hint, phone text, code input, countdown button and next button by id. Each of
 * the two buttons gets its own debouncing listener, and both call onViewClicked, which switches on
 * the view id. unbind nulls every bound field and detaches both listeners; it throws if called a
 * second time.
 */
package com.cyvenix.efj.view.impl.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.cyvenix.efj.view.widget.TimeView;

public class ChangePassword2_VerificationFragment_ViewBinding implements Unbinder {
  private ChangePassword2_VerificationFragment target;

  private View viewGetCode;
  private View viewNext;

  public ChangePassword2_VerificationFragment_ViewBinding(final ChangePassword2_VerificationFragment target, View source) {
    this.target = target;

    View view;
    target.mTvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'mTvPhoneHint'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    // The get-code view is cast to the custom TimeView, so the layout must declare that type at
    // this id or castView throws.
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TimeView.class);
    viewGetCode = view;
    // Debouncing ignores a rapid second tap, so one double tap does not start two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The next button shares the same fragment handler, which tells the two buttons apart by
        // their ids.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePassword2_VerificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhoneHint = null;
    target.mTvPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mTvNext = null;

    // Both listeners are removed, so the released views no longer reach the fragment through the
    // anonymous listeners.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
