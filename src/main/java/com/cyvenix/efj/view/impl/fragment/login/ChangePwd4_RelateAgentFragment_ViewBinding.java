/*
 * Connects a ChangePwd4_RelateAgentFragment to its layout. The constructor finds the agent-code
 * input and the skip and next labels in the source view and stores them on the fragment. It also
 * sends clicks on both labels, through a debouncing listener, to the fragment's onViewClicked.
 * unbind undoes this once, clearing the fragment's fields and removing the listeners.
 */
package com.cyvenix.efj.view.impl.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class ChangePwd4_RelateAgentFragment_ViewBinding implements Unbinder {
  private ChangePwd4_RelateAgentFragment target;

  /**
   * Kept so unbind can remove the click listeners set here.
   */
  private View viewSkip;
  private View viewNext;

  public ChangePwd4_RelateAgentFragment_ViewBinding(final ChangePwd4_RelateAgentFragment target, View source) {
    this.target = target;

    View view;
    target.mEtAgentCode = Utils.findRequiredViewAsType(source, R.id.et_agentCode, "field 'mEtAgentCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onViewClicked'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both labels share this handler, so onViewClicked must tell them apart by the clicked
        // view p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwd4_RelateAgentFragment target = this.target;
    // A second unbind throws here instead of dereferencing the already-nulled viewSkip and
    // viewNext.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so this binding stops referencing the fragment even before the field clearing
    // finishes.
    this.target = null;

    target.mEtAgentCode = null;
    target.mTvSkip = null;
    target.mTvNext = null;

    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
