/*
 * Wires the views of a CompensationActivity layout into that activity's fields and routes clicks
 * on two buttons to its onClick method. The constructor does all lookups at once from a root view.
 * The button views are kept here so that unbind can later detach their listeners. unbind then
 * clears every field it set, after which this binding can't be used again.
 */
package com.cyvenix.efj.view.impl.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class CompensationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is how a second unbind is detected.
   */
  private CompensationActivity target;

  /**
   * The button views are not stored on the activity, so this binding keeps them to remove their
   * listeners in unbind.
   */
  private View btnSubmitSqView;

  private View btnSubmitCxView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public CompensationActivity_ViewBinding(CompensationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompensationActivity_ViewBinding(final CompensationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given type; the
    // quoted text names the field in that error.
    target.ll_service_his = Utils.findRequiredViewAsType(source, R.id.ll_service_his, "field 'll_service_his'", LinearLayout.class);
    target.ll_daka = Utils.findRequiredViewAsType(source, R.id.ll_daka, "field 'll_daka'", LinearLayout.class);
    target.contentname = Utils.findRequiredViewAsType(source, R.id.contentname, "field 'contentname'", TextView.class);
    target.tv_gha = Utils.findRequiredViewAsType(source, R.id.tv_gha, "field 'tv_gha'", TextView.class);
    target.tv_dkdatea = Utils.findRequiredViewAsType(source, R.id.tv_dkdatea, "field 'tv_dkdatea'", TextView.class);
    target.tv_dktypea = Utils.findRequiredViewAsType(source, R.id.tv_dktypea, "field 'tv_dktypea'", TextView.class);
    target.tv_dksy = Utils.findRequiredViewAsType(source, R.id.tv_dksy, "field 'tv_dksy'", TextView.class);
    target.tv_dkspzt = Utils.findRequiredViewAsType(source, R.id.tv_dkspzt, "field 'tv_dkspzt'", TextView.class);
    target.tv_dkspyj = Utils.findRequiredViewAsType(source, R.id.tv_dkspyj, "field 'tv_dkspyj'", TextView.class);
    target.tv_dksqtime = Utils.findRequiredViewAsType(source, R.id.tv_dksqtime, "field 'tv_dksqtime'", TextView.class);
    target.tv_dksptime = Utils.findRequiredViewAsType(source, R.id.tv_dksptime, "field 'tv_dksptime'", TextView.class);
    // Only a click method is bound to this button, so the view is fetched without a cast.
    view = Utils.findRequiredView(source, R.id.btn_submit_sq, "method 'onClick'");
    btnSubmitSqView = view;
    // Both buttons call the same onClick, so the activity must tell them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_cx, "method 'onClick'");
    btnSubmitCxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompensationActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching freed
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_service_his = null;
    target.ll_daka = null;
    target.contentname = null;
    target.tv_gha = null;
    target.tv_dkdatea = null;
    target.tv_dktypea = null;
    target.tv_dksy = null;
    target.tv_dkspzt = null;
    target.tv_dkspyj = null;
    target.tv_dksqtime = null;
    target.tv_dksptime = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    btnSubmitSqView.setOnClickListener(null);
    btnSubmitSqView = null;
    btnSubmitCxView.setOnClickListener(null);
    btnSubmitCxView = null;
  }
}
