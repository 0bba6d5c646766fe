/*
 * Assigns InterestActivity's fields from views under the given root and routes clicks on the
 * right-hand title button to its onclick method through a debouncing listener. unbind reverses
 * this once: it nulls the fields, detaches the click listener and throws if called again.
 */
package com.cyvenix.efj.view.impl.activity.policy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class InterestActivity_ViewBinding implements Unbinder {
  private InterestActivity target;

  private View rightView;

  public InterestActivity_ViewBinding(InterestActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be in place
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InterestActivity_ViewBinding(final InterestActivity target, View source) {
    this.target = target;

    View view;
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onclick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    // Kept so unbind can remove the listener after the target's field has been cleared.
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
  }

  @Override
  public void unbind() {
    InterestActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.tv_title = null;
    target.tv_back = null;
    target.tv_right = null;

    rightView.setOnClickListener(null);
    rightView = null;
  }
}
