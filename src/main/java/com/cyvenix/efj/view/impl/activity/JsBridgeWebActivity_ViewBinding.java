/*
 * Connects a JsBridgeWebActivity to its layout through ButterKnife helpers, and undoes that in
 * unbind. The constructor looks up the progress bar, the web container frame and the back button
 * under the source view, and stores the first two in the activity's fields. The back button gets a
 * debounced listener that calls onViewClicked. Only the back button itself is kept here, so that
 * unbind can detach its listener.
 */
package com.cyvenix.efj.view.impl.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class JsBridgeWebActivity_ViewBinding implements Unbinder {
  private JsBridgeWebActivity target;

  private View viewIvBack;

  public JsBridgeWebActivity_ViewBinding(JsBridgeWebActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public JsBridgeWebActivity_ViewBinding(final JsBridgeWebActivity target, View source) {
    this.target = target;

    View view;
    target.mProgressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'mProgressWebview'", ProgressBar.class);
    target.mFlWeb = Utils.findRequiredViewAsType(source, R.id.fl_web, "field 'mFlWeb'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JsBridgeWebActivity target = this.target;
    // Clearing target first means a second unbind call fails here and does not null the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressWebview = null;
    target.mFlWeb = null;

    // The listener holds a reference to the activity, so it is detached to let the activity be
    // collected.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
