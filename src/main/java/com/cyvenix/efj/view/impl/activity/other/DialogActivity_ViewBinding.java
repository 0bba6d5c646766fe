/*
 * Connects DialogActivity to its layout. The constructor assigns the title, both buttons, the
 * radio group, the IP row and the two inputs to the activity's fields, and makes the two buttons
 * forward clicks to target.onViewClicked. unbind clears all of it, once.
 */
package com.cyvenix.efj.view.impl.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class DialogActivity_ViewBinding implements Unbinder {
  private DialogActivity target;

  private View tvDialogLeftView;
  private View tvDialogRightView;

  public DialogActivity_ViewBinding(DialogActivity target) {
    // Falls back to the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DialogActivity_ViewBinding(final DialogActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitleDialog = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog, "field 'mTvTitleDialog'", TextView.class);
    // One lookup serves both roles: the same view is cast to TextView for the field and also kept
    // for its listener.
    view = Utils.findRequiredView(source, R.id.tv_dialog_left, "field 'mTvDialogLeft' and method 'onViewClicked'");
    // castView throws if the view is not a TextView, naming the field in the message.
    target.mTvDialogLeft = Utils.castView(view, R.id.tv_dialog_left, "field 'mTvDialogLeft'", TextView.class);
    tvDialogLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_right, "field 'mTvDialogRight' and method 'onViewClicked'");
    target.mTvDialogRight = Utils.castView(view, R.id.tv_dialog_right, "field 'mTvDialogRight'", TextView.class);
    tvDialogRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are only assigned and are not clickable here, so no view reference is kept
    // for unbind.
    target.mRgSelect = Utils.findRequiredViewAsType(source, R.id.rg_select, "field 'mRgSelect'", RadioGroup.class);
    target.mLlIp = Utils.findRequiredViewAsType(source, R.id.ll_ip, "field 'mLlIp'", LinearLayout.class);
    target.mEt1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'mEt1'", EditText.class);
    target.mEt2 = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'mEt2'", EditText.class);
  }

  @Override
  public void unbind() {
    DialogActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleDialog = null;
    target.mTvDialogLeft = null;
    target.mTvDialogRight = null;
    target.mRgSelect = null;
    target.mLlIp = null;
    target.mEt1 = null;
    target.mEt2 = null;

    // Removing the listeners drops their references to the old activity.
    tvDialogLeftView.setOnClickListener(null);
    tvDialogLeftView = null;
    tvDialogRightView.setOnClickListener(null);
    tvDialogRightView = null;
  }
}
