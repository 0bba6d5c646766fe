/*
 * Connects an AchievementPolicyListAdapter.MyViewHolder to the five TextViews of its item layout
 * and later releases them. The constructor runs first, looking up each view by id inside the given
 * source view and storing it on the holder. unbind then clears the holder reference and all five
 * fields, and may be called only once.
 */
package com.cyvenix.efj.view.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class AchievementPolicyListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AchievementPolicyListAdapter.MyViewHolder target;

  @UiThread
  public AchievementPolicyListAdapter$MyViewHolder_ViewBinding(AchievementPolicyListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from source or the
    // view is not a TextView.
    target.tv_insure = Utils.findRequiredViewAsType(source, R.id.tv_insure, "field 'tv_insure'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.tv_policyId = Utils.findRequiredViewAsType(source, R.id.tv_policyId, "field 'tv_policyId'", TextView.class);
    target.tv_applicantName = Utils.findRequiredViewAsType(source, R.id.tv_applicantName, "field 'tv_applicantName'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    AchievementPolicyListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_insure = null;
    target.tv_detail = null;
    target.tv_policyId = null;
    target.tv_applicantName = null;
    target.tv_date = null;
  }
}
