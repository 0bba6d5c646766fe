/*
 * Binds PolicyInfoFragment's policy-detail layout, service-history row, status text, refresh
 * layout, and service image and text by id. Clicks on the service-history row go through a
 * debouncing listener to the fragment's onClick. unbind nulls all six fields, detaches the one
 * listener, and throws if the bindings were already cleared. The constructor is marked for the UI
 * thread, and any override of unbind must call this one.
 */
package com.cyvenix.efj.view.impl.fragment.policy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PolicyInfoFragment_ViewBinding implements Unbinder {
  private PolicyInfoFragment target;

  /**
   * Holds the only view given a listener, so unbind can detach that listener after the target's
   * fields are cleared.
   */
  private View view2131296930;

  @UiThread
  public PolicyInfoFragment_ViewBinding(final PolicyInfoFragment target, View source) {
    this.target = target;

    View view;
    target.ll_policyDetail = Utils.findRequiredViewAsType(source, R.id.ll_policyDetail, "field 'll_policyDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_service_his, "field 'll_service_his' and method 'onClick'");
    // The same view is both stored in the fragment field and kept here for unbinding.
    target.ll_service_his = Utils.castView(view, R.id.ll_service_his, "field 'll_service_his'", LinearLayout.class);
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_isno = Utils.findRequiredViewAsType(source, R.id.tv_isno, "field 'tv_isno'", TextView.class);
    // The refresh layout is SmartRefreshLayout, so the layout file must use that class at this id
    // or the typed lookup throws.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.service_img = Utils.findRequiredViewAsType(source, R.id.service_img, "field 'service_img'", ImageView.class);
    target.service_text = Utils.findRequiredViewAsType(source, R.id.service_text, "field 'service_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_policyDetail = null;
    target.ll_service_his = null;
    target.tv_isno = null;
    target.smartRefreshLayout = null;
    target.service_img = null;
    target.service_text = null;

    // Detaching the listener stops the row from calling the fragment once it is released.
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
  }
}
