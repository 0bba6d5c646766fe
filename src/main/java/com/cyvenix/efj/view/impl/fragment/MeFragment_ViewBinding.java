/*
 * Binds MeFragment's profile, menu and logout views from its inflated layout and routes every
 * clickable one to the fragment's single onViewClicked handler, which dispatches on view id.
 * Twelve views are stored as fragment fields and nine get click listeners; four of those (help,
 * about, encourage, update) are held only here, for their listener. unbind clears the fields and
 * detaches all nine listeners, and it may run only once.
 */
package com.cyvenix.efj.view.impl.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Each clicked view is held separately from the fragment's fields so unbind can remove its
   * listener, even for views the fragment never stores.
   */
  private View imgHeadView;

  private View llNoagentView;

  private View llPasswordView;

  private View llPolicyView;

  private View tvLogoutView;

  private View llHelpView;

  private View llAboutView;

  private View llEncourageView;

  private View llUpdateView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the quoted field or method if img_head is missing;
    // castView then requires a CircleImageView.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'mImgHead' and method 'onViewClicked'");
    target.mImgHead = Utils.castView(view, R.id.img_head, "field 'mImgHead'", CircleImageView.class);
    imgHeadView = view;
    // The debouncing listener drops further clicks until the main thread has run the re-enable
    // step it posts after the first one, which guards against accidental double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These display views have no click handler; MeFragment fills them from the profile response.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    target.tv_gh = Utils.findRequiredViewAsType(source, R.id.tv_gh, "field 'tv_gh'", TextView.class);
    target.ll_agentinfo = Utils.findRequiredViewAsType(source, R.id.ll_agentinfo, "field 'll_agentinfo'", LinearLayout.class);
    // Must be a NestedScrollView because MeFragment.initView registers a NestedScrollView scroll
    // listener on it.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_noagent, "field 'll_noagent' and method 'onViewClicked'");
    target.ll_noagent = Utils.castView(view, R.id.ll_noagent, "field 'll_noagent'", LinearLayout.class);
    llNoagentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_password, "field 'll_password' and method 'onViewClicked'");
    target.ll_password = Utils.castView(view, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    llPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_policy, "field 'll_policy' and method 'onViewClicked'");
    target.ll_policy = Utils.castView(view, R.id.ll_policy, "field 'll_policy'", LinearLayout.class);
    llPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onViewClicked'");
    target.tv_logout = Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // ll_help, ll_about, ll_encourage and ll_update get no field in the fragment and exist here
    // only to forward clicks, yet their ids must still be in the layout or binding fails.
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onViewClicked'");
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_encourage, "method 'onViewClicked'");
    llEncourageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onViewClicked'");
    llUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind fail at this
    // check instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHead = null;
    target.mTvName = null;
    target.mTvDepartment = null;
    target.mTvJob = null;
    target.tv_gh = null;
    target.ll_agentinfo = null;
    target.scrollView = null;
    target.ll_noagent = null;
    target.ll_password = null;
    target.ll_policy = null;
    target.tv_logout = null;
    target.tv_version = null;

    // Detaching the listeners drops the anonymous click classes, which hold the fragment, so the
    // stored views no longer keep it reachable.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    llNoagentView.setOnClickListener(null);
    llNoagentView = null;
    llPasswordView.setOnClickListener(null);
    llPasswordView = null;
    llPolicyView.setOnClickListener(null);
    llPolicyView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llEncourageView.setOnClickListener(null);
    llEncourageView = null;
    llUpdateView.setOnClickListener(null);
    llUpdateView = null;
  }
}
