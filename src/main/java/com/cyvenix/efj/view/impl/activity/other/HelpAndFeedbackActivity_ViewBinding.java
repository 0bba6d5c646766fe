/*
 * Connects the two rows of HelpAndFeedbackActivity, ll_feedback and ll_callPhone, to its
 * onViewClicked through debouncing listeners. Unlike a field binding, it sets nothing on the
 * activity. It keeps both views only so unbind can remove their listeners, and unbind throws if it
 * is called a second time.
 */
package com.cyvenix.efj.view.impl.activity.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class HelpAndFeedbackActivity_ViewBinding implements Unbinder {
  private HelpAndFeedbackActivity target;

  /**
   * Both view fields are kept only so unbind can detach their listeners.
   */
  private View llFeedbackView;
  private View llCallPhoneView;

  public HelpAndFeedbackActivity_ViewBinding(HelpAndFeedbackActivity target) {
    // Binds against the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HelpAndFeedbackActivity_ViewBinding(final HelpAndFeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_callPhone, "method 'onViewClicked'");
    llCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpAndFeedbackActivity target = this.target;
    // Clearing target first makes any later unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llCallPhoneView.setOnClickListener(null);
    llCallPhoneView = null;
  }
}
