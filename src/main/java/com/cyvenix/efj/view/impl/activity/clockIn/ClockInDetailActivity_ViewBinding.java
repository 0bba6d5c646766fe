/*
 * Looks up the views of a ClockInDetailActivity layout, stores them in the activity's fields, and
 * sends clicks on three of them to the activity's onClick. Later, unbind clears those fields and
 * listeners. The first constructor searches the window's decor view, and the second searches any
 * root view it is given. Each lookup throws an exception naming the field if the id is missing or
 * the view has the wrong type. unbind may run only once.
 */
package com.cyvenix.efj.view.impl.activity.clockIn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class ClockInDetailActivity_ViewBinding implements Unbinder {
  private ClockInDetailActivity target;

  /**
   * These hold the three clickable views so unbind can detach their listeners.
   */
  private View view2131296725;
  private View view2131297703;
  private View view2131296892;

  public ClockInDetailActivity_ViewBinding(ClockInDetailActivity target) {
    // The decor view contains the layout only after setContentView has run, so calling this
    // earlier makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ClockInDetailActivity_ViewBinding(final ClockInDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_point_name = Utils.findRequiredViewAsType(source, R.id.tv_point_name, "field 'tv_point_name'", TextView.class);
    // The view is fetched first and cast separately so the same reference can also receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_clockin_btn, "field 'iv_clockin_btn' and method 'onClick'");
    target.iv_clockin_btn = Utils.castView(view, R.id.iv_clockin_btn, "field 'iv_clockin_btn'", ImageView.class);
    view2131296725 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tc_time = Utils.findRequiredViewAsType(source, R.id.tc_time, "field 'tc_time'", TextClock.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.tv_bfks = Utils.findRequiredViewAsType(source, R.id.tv_bfks, "field 'tv_bfks'", TextView.class);
    target.tv_bfkssj = Utils.findRequiredViewAsType(source, R.id.tv_bfkssj, "field 'tv_bfkssj'", TextView.class);
    target.iv_bfkstp = Utils.findRequiredViewAsType(source, R.id.iv_bfkstp, "field 'iv_bfkstp'", ImageView.class);
    target.tv_bfjs = Utils.findRequiredViewAsType(source, R.id.tv_bfjs, "field 'tv_bfjs'", TextView.class);
    target.tv_bfjssj = Utils.findRequiredViewAsType(source, R.id.tv_bfjssj, "field 'tv_bfjssj'", TextView.class);
    target.iv_bfjstp = Utils.findRequiredViewAsType(source, R.id.iv_bfjstp, "field 'iv_bfjstp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_note, "field 'tv_note' and method 'onClick'");
    target.tv_note = Utils.castView(view, R.id.tv_note, "field 'tv_note'", TextView.class);
    view2131297703 = view;
    // All three views share one onClick, so that method must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_note, "field 'll_note' and method 'onClick'");
    target.ll_note = Utils.castView(view, R.id.ll_note, "field 'll_note'", LinearLayout.class);
    view2131296892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClockInDetailActivity target = this.target;
    // A second call throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_status = null;
    target.tv_status = null;
    target.tv_point_name = null;
    target.iv_clockin_btn = null;
    target.tc_time = null;
    target.tv_time = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_bfks = null;
    target.tv_bfkssj = null;
    target.iv_bfkstp = null;
    target.tv_bfjs = null;
    target.tv_bfjssj = null;
    target.iv_bfjstp = null;
    target.tv_note = null;
    target.ll_note = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners, which hold target.
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131297703.setOnClickListener(null);
    view2131297703 = null;
    view2131296892.setOnClickListener(null);
    view2131296892 = null;
  }
}
