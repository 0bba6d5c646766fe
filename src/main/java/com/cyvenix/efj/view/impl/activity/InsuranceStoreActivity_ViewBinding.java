/*
 * Binds the store screen's web view into the activity's mVueWebView field and clears it on unbind,
 * searching the window's decor view unless a root view is passed.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class InsuranceStoreActivity_ViewBinding implements Unbinder {
  private InsuranceStoreActivity target;

  @UiThread
  public InsuranceStoreActivity_ViewBinding(InsuranceStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceStoreActivity_ViewBinding(InsuranceStoreActivity target, View source) {
    this.target = target;

    // Throws if no view with ID vueWebView exists under source or if it is not a WebView.
    target.mVueWebView = Utils.findRequiredViewAsType(source, R.id.vueWebView, "field 'mVueWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceStoreActivity target = this.target;
    // Rejects a repeated unbind, since the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVueWebView = null;
  }
}
