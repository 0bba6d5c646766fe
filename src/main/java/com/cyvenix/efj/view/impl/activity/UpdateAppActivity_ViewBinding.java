/*
 * Binds the update screen's views to fields of UpdateAppActivity and routes clicks on the btn view
 * to its onClick, following ButterKnife's binding pattern; unbind reverses every assignment.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class UpdateAppActivity_ViewBinding implements Unbinder {
  private UpdateAppActivity target;

  private View btnView;

  @UiThread
  public UpdateAppActivity_ViewBinding(UpdateAppActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAppActivity_ViewBinding(final UpdateAppActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a missing view fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", FrameLayout.class);
    btnView = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so rapid
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersionName'", TextView.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
    target.tv_banben = Utils.findRequiredViewAsType(source, R.id.tv_banben, "field 'tv_banben'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateAppActivity target = this.target;
    // A second unbind call is rejected, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.mTvVersionName = null;
    target.tv_update = null;
    target.tv_banben = null;

    // Removing the listener drops the click handler's reference to the activity.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
