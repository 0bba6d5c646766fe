/*
 * Binds the two password inputs and the next button by id, and wires the button through a
 * debouncing listener to onViewClicked. unbind clears the three fields and the listener, and
 * throws on a second call.
 */
package com.cyvenix.efj.view.impl.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class ChangePassword3_NewPwdFragment_ViewBinding implements Unbinder {
  private ChangePassword3_NewPwdFragment target;

  private View viewNext;

  public ChangePassword3_NewPwdFragment_ViewBinding(final ChangePassword3_NewPwdFragment target, View source) {
    this.target = target;

    View view;
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    target.mEtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'mEtConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewNext = view;
    // Debouncing keeps rapid repeated taps from submitting the same password twice in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePassword3_NewPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a repeated unbind hits the exception above.
    this.target = null;

    target.mEtNewPwd = null;
    target.mEtConfirmPwd = null;
    target.mTvNext = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
