/*
 * ButterKnife binding for AttendanceJumpActivity that looks up the editor, title and right-hand
 * text views in the given root, which is the window's decor view by default. It also sends a
 * debounced click on the right-hand view to onClick. unbind clears those fields and the listener,
 * and it may run only once.
 */
package com.cyvenix.efj.view.impl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class AttendanceJumpActivity_ViewBinding implements Unbinder {
  private AttendanceJumpActivity target;

  private View tvRightView;

  public AttendanceJumpActivity_ViewBinding(AttendanceJumpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceJumpActivity_ViewBinding(final AttendanceJumpActivity target,
                                            View source) {
    this.target = target;

    View view;
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_right is also kept in tvRightView so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceJumpActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editor = null;
    target.tv_title = null;
    target.tv_right = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;

  }
}
