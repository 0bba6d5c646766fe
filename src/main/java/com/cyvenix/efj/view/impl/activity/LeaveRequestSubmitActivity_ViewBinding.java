/*
 * Binds the leave-request screen's views into fields of LeaveRequestSubmitActivity and sends
 * clicks on eight views to the activity's single onClick method. The constructor looks up each
 * view in the source hierarchy and fails with an exception if a required view is missing or has
 * the wrong type. Every view that gets a listener is also kept in a private field, so that unbind
 * can detach its listener later. unbind clears the activity's fields and listeners, and it may run
 * only once per binding.
 */
package com.cyvenix.efj.view.impl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class LeaveRequestSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; unbind uses null to detect a second call.
   */
  private LeaveRequestSubmitActivity target;

  /**
   * This field and the seven after it hold only the clicked views; their sole use is to detach
   * listeners in unbind.
   */
  private View view2131297191;

  private View view2131296908;

  private View view2131296911;

  private View view2131296909;

  private View view2131296907;

  private View view2131296910;

  private View view2131297214;

  private View view2131296408;

  public LeaveRequestSubmitActivity_ViewBinding(LeaveRequestSubmitActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public LeaveRequestSubmitActivity_ViewBinding(final LeaveRequestSubmitActivity target,
      View source) {
    this.target = target;

    // Scratch reference, reused for each view that gets a click listener.
    View view;
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", ImageView.class);
    target.radios = Utils.findRequiredViewAsType(source, R.id.radios, "field 'radios'", ImageView.class);
    target.radiobq = Utils.findRequiredViewAsType(source, R.id.radiobq, "field 'radiobq'", ImageView.class);
    target.radiosbq = Utils.findRequiredViewAsType(source, R.id.radiosbq, "field 'radiosbq'", ImageView.class);
    target.radioqtbq = Utils.findRequiredViewAsType(source, R.id.radioqtbq, "field 'radioqtbq'", ImageView.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.tv_dkstartdatea, "field 'startDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.tv_dkendtime, "field 'endDate'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'num'", TextView.class);
    target.tv_dkspyj = Utils.findRequiredViewAsType(source, R.id.tv_dkspyj, "field 'tv_dkspyj'", TextView.class);
    target.tv_spyj = Utils.findRequiredViewAsType(source, R.id.tv_spyj, "field 'tv_spyj'", TextView.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'prompt'", TextView.class);
    target.rl_qjlx = Utils.findRequiredViewAsType(source, R.id.rl_qjlx, "field 'rl_qjlx'", RelativeLayout.class);
    target.rl_bqlx = Utils.findRequiredViewAsType(source, R.id.rl_bqlx, "field 'rl_bqlx'", RelativeLayout.class);
    target.rl_num = Utils.findRequiredViewAsType(source, R.id.rl_num, "field 'rl_num'", RelativeLayout.class);
    // rl_end is both a field and a click target, so it is looked up once, cast for the field and
    // given a listener; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.rl_end, "field 'rl_end' and method 'onClick'");
    target.rl_end = Utils.castView(view, R.id.rl_end, "field 'rl_end'", RelativeLayout.class);
    view2131297191 = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, which must tell the views apart by the view
        // it receives.
        target.onClick(p0);
      }
    });
    target.tv_dkdate = Utils.findRequiredViewAsType(source, R.id.tv_dkdate, "field 'tv_dkdate'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.viewa = Utils.findRequiredView(source, R.id.viewa, "field 'viewa'");
    target.contentname = Utils.findRequiredViewAsType(source, R.id.contentname, "field 'contentname'", TextView.class);
    target.tv_gha = Utils.findRequiredViewAsType(source, R.id.tv_gha, "field 'tv_gha'", TextView.class);
    // This view and the remaining click targets have no activity field, so only the listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.ll_radiobq, "method 'onClick'");
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_radiosbq, "method 'onClick'");
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_radioqtbq, "method 'onClick'");
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_radio, "method 'onClick'");
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_radios, "method 'onClick'");
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start, "method 'onClick'");
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button uses the same onClick path as the radio rows and date pickers.
    view = Utils.findRequiredView(source, R.id.btn_submit_sq, "method 'onClick'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveRequestSubmitActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a failure below still leaves the binding marked as
    // cleared.
    this.target = null;

    // Nulling these lets the activity drop its view references after unbind.
    target.radio = null;
    target.radios = null;
    target.radiobq = null;
    target.radiosbq = null;
    target.radioqtbq = null;
    target.startDate = null;
    target.endDate = null;
    target.num = null;
    target.tv_dkspyj = null;
    target.tv_spyj = null;
    target.prompt = null;
    target.rl_qjlx = null;
    target.rl_bqlx = null;
    target.rl_num = null;
    target.rl_end = null;
    target.tv_dkdate = null;
    target.view = null;
    target.viewa = null;
    target.contentname = null;
    target.tv_gha = null;

    // Each listener holds the activity as target, so detaching it stops the views from keeping the
    // activity alive.
    view2131297191.setOnClickListener(null);
    view2131297191 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
