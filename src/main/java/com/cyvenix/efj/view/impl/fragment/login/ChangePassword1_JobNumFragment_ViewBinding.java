/*
 * Looks up the hint, input and next views by id in the inflated layout and assigns them to the
 * fragment's package-visible fields. Clicks on the next button go through a debouncing listener to
 * onViewClicked. unbind clears those fields and the listener and may be called only once.
 */
package com.cyvenix.efj.view.impl.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class ChangePassword1_JobNumFragment_ViewBinding implements Unbinder {
  private ChangePassword1_JobNumFragment target;

  private View viewNext;

  public ChangePassword1_JobNumFragment_ViewBinding(final ChangePassword1_JobNumFragment target, View source) {
    this.target = target;

    View view;
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mEtJobNum = Utils.findRequiredViewAsType(source, R.id.et_jobNum, "field 'mEtJobNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewNext = view;
    // The debouncing listener ignores a click that comes right after another, so a rapid double
    // tap does not call nextPage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePassword1_JobNumFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;
    target.mEtJobNum = null;
    target.mTvNext = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
