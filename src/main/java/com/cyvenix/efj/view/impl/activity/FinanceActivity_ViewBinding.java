/*
 * Binds FinanceActivity's three value text views and wires four clickable rows and buttons to its
 * onClick. Each clickable view is kept so unbind can remove its listener. Every lookup is
 * required, so the layout must be in place when the constructor runs. unbind clears the fields and
 * listeners once and fails on a second call.
 */
package com.cyvenix.efj.view.impl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class FinanceActivity_ViewBinding implements Unbinder {
  private FinanceActivity target;

  private View rlCompanyView;
  private View llDangerView;
  private View llForeheadView;
  private View btnSubmitView;

  public FinanceActivity_ViewBinding(FinanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FinanceActivity_ViewBinding(final FinanceActivity target, View source) {
    this.target = target;

    target.tvbankname = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvbankname'", TextView.class);
    target.tvbank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvbank'", TextView.class);
    target.tvzhh = Utils.findRequiredViewAsType(source, R.id.tv_zhh, "field 'tvzhh'", TextView.class);
    View view;
    // These four views are bound only for clicks and are not stored in activity fields. Their ids
    // must match the cases in FinanceActivity.onClick, which switches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.rl_company, "method 'onClick'");
    rlCompanyView = view;
    // The debouncing listener ignores further clicks until a re-enable it posts to the main thread
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_danger, "method 'onClick'");
    llDangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forehead, "method 'onClick'");
    llForeheadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FinanceActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvbankname = null;
    target.tvbank = null;
    target.tvzhh = null;

    rlCompanyView.setOnClickListener(null);
    rlCompanyView = null;
    llDangerView.setOnClickListener(null);
    llDangerView = null;
    llForeheadView.setOnClickListener(null);
    llForeheadView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
