/*
 * Binds TlPersonalActivity's header views, its three row containers and the nine text views of
 * each month row to a layout tree, then releases them on unbind. The constructor writes each field
 * by looking up its id under a source view, listing each LinearLayout just before the row fields
 * it contains. unbind nulls the same fields and can run only once.
 */
package com.cyvenix.efj.view.impl.activity.tlClub;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class TlPersonalActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value means the binding has been released.
   */
  private TlPersonalActivity target;

  /**
   * Searches the window's decor view, so the activity layout must already be in place when this
   * runs.
   */
  public TlPersonalActivity_ViewBinding(TlPersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: findRequiredViewAsType throws when an id is not found under source,
   * so the layout must contain every one of these ids.
   */
  public TlPersonalActivity_ViewBinding(TlPersonalActivity target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.tv_entrytime = Utils.findRequiredViewAsType(source, R.id.tv_entrytime, "field 'tv_entrytime'", TextView.class);
    // This is the first row's container, followed by its nine text views. The second and third
    // rows repeat this order with ll_second and ll_third.
    target.ll_first = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'll_first'", LinearLayout.class);
    target.tv_month1 = Utils.findRequiredViewAsType(source, R.id.tv_month1, "field 'tv_month1'", TextView.class);
    target.tv_fyc1 = Utils.findRequiredViewAsType(source, R.id.tv_fyc1, "field 'tv_fyc1'", TextView.class);
    target.tv_lqc1 = Utils.findRequiredViewAsType(source, R.id.tv_lqc1, "field 'tv_lqc1'", TextView.class);
    target.tv_sqc1 = Utils.findRequiredViewAsType(source, R.id.tv_sqc1, "field 'tv_sqc1'", TextView.class);
    target.tv_js1 = Utils.findRequiredViewAsType(source, R.id.tv_js1, "field 'tv_js1'", TextView.class);
    target.tv_ljcj1 = Utils.findRequiredViewAsType(source, R.id.tv_ljcj1, "field 'tv_ljcj1'", TextView.class);
    target.tv_13jxl1 = Utils.findRequiredViewAsType(source, R.id.tv_13jxl1, "field 'tv_13jxl1'", TextView.class);
    target.tv_25jxl1 = Utils.findRequiredViewAsType(source, R.id.tv_25jxl1, "field 'tv_25jxl1'", TextView.class);
    target.tv_cqts1 = Utils.findRequiredViewAsType(source, R.id.tv_cqts1, "field 'tv_cqts1'", TextView.class);
    target.ll_second = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'll_second'", LinearLayout.class);
    target.tv_month2 = Utils.findRequiredViewAsType(source, R.id.tv_month2, "field 'tv_month2'", TextView.class);
    target.tv_fyc2 = Utils.findRequiredViewAsType(source, R.id.tv_fyc2, "field 'tv_fyc2'", TextView.class);
    target.tv_lqc2 = Utils.findRequiredViewAsType(source, R.id.tv_lqc2, "field 'tv_lqc2'", TextView.class);
    target.tv_sqc2 = Utils.findRequiredViewAsType(source, R.id.tv_sqc2, "field 'tv_sqc2'", TextView.class);
    target.tv_js2 = Utils.findRequiredViewAsType(source, R.id.tv_js2, "field 'tv_js2'", TextView.class);
    target.tv_ljcj2 = Utils.findRequiredViewAsType(source, R.id.tv_ljcj2, "field 'tv_ljcj2'", TextView.class);
    target.tv_13jxl2 = Utils.findRequiredViewAsType(source, R.id.tv_13jxl2, "field 'tv_13jxl2'", TextView.class);
    target.tv_25jxl2 = Utils.findRequiredViewAsType(source, R.id.tv_25jxl2, "field 'tv_25jxl2'", TextView.class);
    target.tv_cqts2 = Utils.findRequiredViewAsType(source, R.id.tv_cqts2, "field 'tv_cqts2'", TextView.class);
    target.ll_third = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'll_third'", LinearLayout.class);
    target.tv_month3 = Utils.findRequiredViewAsType(source, R.id.tv_month3, "field 'tv_month3'", TextView.class);
    target.tv_fyc3 = Utils.findRequiredViewAsType(source, R.id.tv_fyc3, "field 'tv_fyc3'", TextView.class);
    target.tv_lqc3 = Utils.findRequiredViewAsType(source, R.id.tv_lqc3, "field 'tv_lqc3'", TextView.class);
    target.tv_sqc3 = Utils.findRequiredViewAsType(source, R.id.tv_sqc3, "field 'tv_sqc3'", TextView.class);
    target.tv_js3 = Utils.findRequiredViewAsType(source, R.id.tv_js3, "field 'tv_js3'", TextView.class);
    target.tv_ljcj3 = Utils.findRequiredViewAsType(source, R.id.tv_ljcj3, "field 'tv_ljcj3'", TextView.class);
    target.tv_13jxl3 = Utils.findRequiredViewAsType(source, R.id.tv_13jxl3, "field 'tv_13jxl3'", TextView.class);
    target.tv_25jxl3 = Utils.findRequiredViewAsType(source, R.id.tv_25jxl3, "field 'tv_25jxl3'", TextView.class);
    target.tv_cqts3 = Utils.findRequiredViewAsType(source, R.id.tv_cqts3, "field 'tv_cqts3'", TextView.class);
  }

  /**
   * Clears all thirty-three view fields, so the activity no longer references the bound views.
   */
  @Override
  public void unbind() {
    TlPersonalActivity target = this.target;
    // target is cleared first, so a repeated unbind throws IllegalStateException instead of
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_class = null;
    target.tv_entrytime = null;
    target.ll_first = null;
    target.tv_month1 = null;
    target.tv_fyc1 = null;
    target.tv_lqc1 = null;
    target.tv_sqc1 = null;
    target.tv_js1 = null;
    target.tv_ljcj1 = null;
    target.tv_13jxl1 = null;
    target.tv_25jxl1 = null;
    target.tv_cqts1 = null;
    target.ll_second = null;
    target.tv_month2 = null;
    target.tv_fyc2 = null;
    target.tv_lqc2 = null;
    target.tv_sqc2 = null;
    target.tv_js2 = null;
    target.tv_ljcj2 = null;
    target.tv_13jxl2 = null;
    target.tv_25jxl2 = null;
    target.tv_cqts2 = null;
    target.ll_third = null;
    target.tv_month3 = null;
    target.tv_fyc3 = null;
    target.tv_lqc3 = null;
    target.tv_sqc3 = null;
    target.tv_js3 = null;
    target.tv_ljcj3 = null;
    target.tv_13jxl3 = null;
    target.tv_25jxl3 = null;
    target.tv_cqts3 = null;
  }
}
