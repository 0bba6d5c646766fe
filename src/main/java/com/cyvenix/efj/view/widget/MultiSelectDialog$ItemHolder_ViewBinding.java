/*
 * Binds MultiSelectDialog's row holder to the text and icon views of one row, and clears both on
 * unbind. ButterKnife.bind finds this class by the holder's binary name with "_ViewBinding" added.
 */
package com.cyvenix.efj.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class MultiSelectDialog$ItemHolder_ViewBinding implements Unbinder {
  private MultiSelectDialog.ItemHolder target;

  @UiThread
  public MultiSelectDialog$ItemHolder_ViewBinding(MultiSelectDialog.ItemHolder target,
      View source) {
    this.target = target;

    // Throws with the field text in its message if the row layout lacks either id.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.mImgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'mImgSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiSelectDialog.ItemHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.mImgSelect = null;
  }
}
