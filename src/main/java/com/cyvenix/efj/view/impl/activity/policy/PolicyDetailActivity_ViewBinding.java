/*
 * Assigns PolicyDetailActivity's four view fields from the given root view, failing if any
 * required view is missing or has the wrong type. unbind clears them once and throws on a second
 * call. No listeners are attached here, so unbind only nulls fields.
 */
package com.cyvenix.efj.view.impl.activity.policy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.cyvenix.efj.view.widget.MyViewPager;

public class PolicyDetailActivity_ViewBinding implements Unbinder {
  private PolicyDetailActivity target;

  public PolicyDetailActivity_ViewBinding(PolicyDetailActivity target) {
    // Looks the views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PolicyDetailActivity_ViewBinding(PolicyDetailActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.policy_title_bar = Utils.findRequiredViewAsType(source, R.id.policy_title_bar, "field 'policy_title_bar'", LinearLayout.class);
    target.policy_view_pager = Utils.findRequiredViewAsType(source, R.id.policy_view_pager, "field 'policy_view_pager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    PolicyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared for the guard above.
    this.target = null;

    target.tv_title = null;
    target.tv_back = null;
    target.policy_title_bar = null;
    target.policy_view_pager = null;
  }
}
