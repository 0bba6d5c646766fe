/*
 * Finds the two image buttons by id under a root view and stores them in the activity's fields.
 * unbind later clears them. The one-argument constructor uses the window's decor view as that
 * root.
 */
package com.cyvenix.efj.view.impl.activity.miniprogram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class MiniProgramManagementActivity_ViewBinding implements Unbinder {
  private MiniProgramManagementActivity target;

  @UiThread
  public MiniProgramManagementActivity_ViewBinding(MiniProgramManagementActivity target) {
    // Uses the decor view so the lookup covers the whole window, including the title area.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiniProgramManagementActivity_ViewBinding(MiniProgramManagementActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the layout must contain
    // both ids.
    target.iv_config = Utils.findRequiredViewAsType(source, R.id.iv_config, "field 'iv_config'", ImageView.class);
    target.iv_customer_list = Utils.findRequiredViewAsType(source, R.id.iv_customer_list, "field 'iv_customer_list'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniProgramManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before the fields, so a second unbind call reaches the check above and throws.
    this.target = null;

    target.iv_config = null;
    target.iv_customer_list = null;

  }
}
