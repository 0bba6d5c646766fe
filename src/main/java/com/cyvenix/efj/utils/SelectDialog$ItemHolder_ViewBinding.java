/*
 * Links the tv_content view inside a list row to ItemHolder.tvContent and clears that link on
 * unbind.
 */
package com.cyvenix.efj.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class SelectDialog$ItemHolder_ViewBinding implements Unbinder {
  private SelectDialog.ItemHolder target;

  @UiThread
  public SelectDialog$ItemHolder_ViewBinding(SelectDialog.ItemHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no TextView with id tv_content; the quoted field name is used
    // in that error message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDialog.ItemHolder target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
