/*
 * Connects TlGroupActivity's eight text-view fields to views in a layout tree and later releases
 * them. A constructor looks up each view by id and writes it into the activity, and unbind clears
 * those fields again. unbind may run only once per binding.
 */
package com.cyvenix.efj.view.impl.activity.tlClub;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class TlGroupActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the binding as released.
   */
  private TlGroupActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public TlGroupActivity_ViewBinding(TlGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType finds each view by id under source and casts it to TextView. The quoted
   * string names the field in its error message when the view is missing.
   */
  public TlGroupActivity_ViewBinding(TlGroupActivity target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.tv_zxzrl = Utils.findRequiredViewAsType(source, R.id.tv_zxzrl, "field 'tv_zxzrl'", TextView.class);
    target.tv_entrytime = Utils.findRequiredViewAsType(source, R.id.tv_entrytime, "field 'tv_entrytime'", TextView.class);
    target.tv_ljbb = Utils.findRequiredViewAsType(source, R.id.tv_ljbb, "field 'tv_ljbb'", TextView.class);
    target.tv_hgrc = Utils.findRequiredViewAsType(source, R.id.tv_hgrc, "field 'tv_hgrc'", TextView.class);
    target.tv_jxl13 = Utils.findRequiredViewAsType(source, R.id.tv_jxl13, "field 'tv_jxl13'", TextView.class);
    target.tv_jxl25 = Utils.findRequiredViewAsType(source, R.id.tv_jxl25, "field 'tv_jxl25'", TextView.class);
  }

  @Override
  public void unbind() {
    TlGroupActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_class = null;
    target.tv_zxzrl = null;
    target.tv_entrytime = null;
    target.tv_ljbb = null;
    target.tv_hgrc = null;
    target.tv_jxl13 = null;
    target.tv_jxl25 = null;
  }
}
