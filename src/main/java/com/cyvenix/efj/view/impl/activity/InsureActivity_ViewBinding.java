/*
 * Binds the insure screen's web view into wvInsure and clears it on unbind; the one-argument
 * constructor searches the activity's decor view.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class InsureActivity_ViewBinding implements Unbinder {
  private InsureActivity target;

  @UiThread
  public InsureActivity_ViewBinding(InsureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsureActivity_ViewBinding(InsureActivity target, View source) {
    this.target = target;

    // The lookup throws when wvInsure is absent under source or is not a WebView, naming the field
    // in the message.
    target.wvInsure = Utils.findRequiredViewAsType(source, R.id.wvInsure, "field 'wvInsure'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the activity's reference to the WebView once bindings are released.
    target.wvInsure = null;
  }
}
