/*
 * Connects a LeaveRequestActivity to its layout through ButterKnife helpers. The constructor finds
 * each required view under the source view and assigns it to the matching activity field. It also
 * gives the two buttons debounced listeners that both forward the clicked view to the activity's
 * onClick, which tells them apart by id. unbind reverses this: it nulls the activity's fields and
 * detaches both listeners. It may run only once.
 */
package com.cyvenix.efj.view.impl.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class LeaveRequestActivity_ViewBinding implements Unbinder {
  private LeaveRequestActivity target;

  /**
   * Kept only so that unbind can remove this button's listener.
   */
  private View viewBtnSubmitSq;

  private View viewBtnSubmitCx;

  public LeaveRequestActivity_ViewBinding(LeaveRequestActivity target) {
    // With no source given, lookups start from the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LeaveRequestActivity_ViewBinding(final LeaveRequestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.contentname = Utils.findRequiredViewAsType(source, R.id.contentname, "field 'contentname'", TextView.class);
    target.tv_gha = Utils.findRequiredViewAsType(source, R.id.tv_gha, "field 'tv_gha'", TextView.class);
    target.tv_dkdatea = Utils.findRequiredViewAsType(source, R.id.tv_dkdatea, "field 'tv_dkdatea'", TextView.class);
    target.tv_dknuma = Utils.findRequiredViewAsType(source, R.id.tv_dknuma, "field 'tv_dknuma'", TextView.class);
    target.tv_dktypea = Utils.findRequiredViewAsType(source, R.id.tv_dktypea, "field 'tv_dktypea'", TextView.class);
    target.tv_dksy = Utils.findRequiredViewAsType(source, R.id.tv_dksy, "field 'tv_dksy'", TextView.class);
    target.tv_dkspzt = Utils.findRequiredViewAsType(source, R.id.tv_dkspzt, "field 'tv_dkspzt'", TextView.class);
    target.tv_dkspyj = Utils.findRequiredViewAsType(source, R.id.tv_dkspyj, "field 'tv_dkspyj'", TextView.class);
    target.tv_dksqtime = Utils.findRequiredViewAsType(source, R.id.tv_dksqtime, "field 'tv_dksqtime'", TextView.class);
    target.tv_dksptime = Utils.findRequiredViewAsType(source, R.id.tv_dksptime, "field 'tv_dksptime'", TextView.class);
    target.ll_daka = Utils.findRequiredViewAsType(source, R.id.ll_daka, "field 'll_daka'", LinearLayout.class);
    target.ll_service_his = Utils.findRequiredViewAsType(source, R.id.ll_service_his, "field 'll_service_his'", LinearLayout.class);
    // Both buttons share one handler, so LeaveRequestActivity.onClick has to handle both ids.
    view = Utils.findRequiredView(source, R.id.btn_submit_sq, "method 'onClick'");
    viewBtnSubmitSq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_cx, "method 'onClick'");
    viewBtnSubmitCx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveRequestActivity target = this.target;
    // Because target is nulled just below, a second call to unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentname = null;
    target.tv_gha = null;
    target.tv_dkdatea = null;
    target.tv_dknuma = null;
    target.tv_dktypea = null;
    target.tv_dksy = null;
    target.tv_dkspzt = null;
    target.tv_dkspyj = null;
    target.tv_dksqtime = null;
    target.tv_dksptime = null;
    target.ll_daka = null;
    target.ll_service_his = null;

    // Detaching the listeners drops their references to the activity, so the buttons no longer
    // keep it alive.
    viewBtnSubmitSq.setOnClickListener(null);
    viewBtnSubmitSq = null;
    viewBtnSubmitCx.setOnClickListener(null);
    viewBtnSubmitCx = null;
  }
}
