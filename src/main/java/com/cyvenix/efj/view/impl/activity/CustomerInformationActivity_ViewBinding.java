/*
 * Wires a CustomerInformationActivity layout into the activity's fields and sends clicks on four
 * views to its OnClick method. Three RelativeLayout rows and a view cast as Button are each both
 * stored on the activity and made clickable. The text views and the RecyclerView are only looked
 * up. Each clickable view is also kept here so that unbind can detach its listener after clearing
 * the activity's fields.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class CustomerInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private CustomerInformationActivity target;

  /**
   * These four fields exist only so unbind can reach the clickable views and remove their
   * listeners.
   */
  private View relativeIncomeView;

  private View relativeInterestView;

  private View relativeOtherView;

  private View llOtherInfoView;

  public CustomerInformationActivity_ViewBinding(CustomerInformationActivity target) {
    // Searches from the window's decor view, so the activity's layout must be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerInformationActivity_ViewBinding(final CustomerInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is fetched once, then castView checks its type, so one lookup serves both the field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.relative_income, "field 'relative_income' and method 'OnClick'");
    target.relative_income = Utils.castView(view, R.id.relative_income, "field 'relative_income'", RelativeLayout.class);
    relativeIncomeView = view;
    // The debouncing listener drops rapid repeat clicks, and every clickable view calls the same
    // OnClick, which must branch on the view passed to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_interest, "field 'relative_interest' and method 'OnClick'");
    target.relative_interest = Utils.castView(view, R.id.relative_interest, "field 'relative_interest'", RelativeLayout.class);
    relativeInterestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_interest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tv_interest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_other, "field 'relative_other' and method 'OnClick'");
    target.relative_other = Utils.castView(view, R.id.relative_other, "field 'relative_other'", RelativeLayout.class);
    relativeOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_other_info, "field 'll_other_info' and method 'OnClick'");
    // This view is cast as Button, so a different widget type under this id makes binding throw.
    target.ll_other_info = Utils.castView(view, R.id.ll_other_info, "field 'll_other_info'", Button.class);
    llOtherInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The only lookup after the last listener, and only stored, not made clickable.
    target.otherRecycler = Utils.findRequiredViewAsType(source, R.id.other_recycler, "field 'otherRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomerInformationActivity target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relative_income = null;
    target.tv_income = null;
    target.relative_interest = null;
    target.tv_interest = null;
    target.relative_other = null;
    target.tv_other = null;
    target.ll_other_info = null;
    target.otherRecycler = null;

    // Listeners are detached after the fields are cleared; the views are still reachable through
    // these binding fields.
    relativeIncomeView.setOnClickListener(null);
    relativeIncomeView = null;
    relativeInterestView.setOnClickListener(null);
    relativeInterestView = null;
    relativeOtherView.setOnClickListener(null);
    relativeOtherView = null;
    llOtherInfoView.setOnClickListener(null);
    llOtherInfoView = null;
  }
}
