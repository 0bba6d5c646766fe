/*
 * Binds the editor screen's views from a root view onto fields of the given EditorActivity and
 * routes clicks on tv_right to its no-argument onClick(). The constructor looks up each required
 * view by id and assigns it. unbind() reverses this: it nulls those fields, detaches the listener
 * and marks the binding as cleared, so it can run only once.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class EditorActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind(); a null value here is how a second unbind() is detected.
   */
  private EditorActivity target;

  private View tvRightView;

  @UiThread
  public EditorActivity_ViewBinding(EditorActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found
    // by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorActivity_ViewBinding(final EditorActivity target, View source) {
    this.target = target;

    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", EditText.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    // The raw View is kept here so unbind() can detach the listener even after the activity's
    // field is nulled.
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editor = null;
    target.tv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.textView = null;

    // The listener captured the constructor's target, so only removing it drops the view's
    // reference to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
