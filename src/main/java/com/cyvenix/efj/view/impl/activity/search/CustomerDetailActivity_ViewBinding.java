/*
 * Binds CustomerDetailActivity's annotated fields to views in its layout and routes clicks on
 * add_policy_info and rela_review to its onClick. The one-argument constructor uses the activity
 * window's decor view as the search root. unbind clears every field and listener and may run only
 * once.
 */
package com.cyvenix.efj.view.impl.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  private CustomerDetailActivity target;

  /**
   * Holds the add_policy_info view so unbind can detach its click listener.
   */
  private View view2131296293;

  /**
   * Holds the rela_review view so unbind can detach its click listener.
   */
  private View view2131297124;

  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type, naming the
    // field in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    // The view is found once, cast for the field, kept for unbind and given a listener that
    // forwards to onClick.
    view = Utils.findRequiredView(source, R.id.add_policy_info, "field 'add_policy_info' and method 'onClick'");
    target.add_policy_info = Utils.castView(view, R.id.add_policy_info, "field 'add_policy_info'", LinearLayout.class);
    view2131296293 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_review, "field 'rela_review' and method 'onClick'");
    target.rela_review = Utils.castView(view, R.id.rela_review, "field 'rela_review'", RelativeLayout.class);
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_birthday = null;
    target.add_policy_info = null;
    target.rela_review = null;
    target.recyclerView = null;

    // Listeners are removed so the kept views no longer reach the activity through them.
    view2131296293.setOnClickListener(null);
    view2131296293 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
  }
}
