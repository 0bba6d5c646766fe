/*
 * Connects an AchievementQueryAdapter.MyViewHolder to a LinearLayout container and five TextViews,
 * all found by id in its item view. The constructor assigns all six holder fields in one pass.
 * unbind reverses that by nulling them, so the holder no longer keeps the views reachable.
 */
package com.cyvenix.efj.view.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class AchievementQueryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AchievementQueryAdapter.MyViewHolder target;

  @UiThread
  public AchievementQueryAdapter$MyViewHolder_ViewBinding(AchievementQueryAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_yyz = Utils.findRequiredViewAsType(source, R.id.tv_yyz, "field 'tv_yyz'", TextView.class);
    target.tv_yxy = Utils.findRequiredViewAsType(source, R.id.tv_yxy, "field 'tv_yxy'", TextView.class);
    target.tv_cbbb = Utils.findRequiredViewAsType(source, R.id.tv_cbbb, "field 'tv_cbbb'", TextView.class);
    target.tv_cbjs = Utils.findRequiredViewAsType(source, R.id.tv_cbjs, "field 'tv_cbjs'", TextView.class);
    target.tv_xq = Utils.findRequiredViewAsType(source, R.id.tv_xq, "field 'tv_xq'", TextView.class);
  }

  @Override
  public void unbind() {
    AchievementQueryAdapter.MyViewHolder target = this.target;
    // Clearing this.target before the fields means a second unbind call reaches the null check and
    // throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content = null;
    target.tv_yyz = null;
    target.tv_yxy = null;
    target.tv_cbbb = null;
    target.tv_cbjs = null;
    target.tv_xq = null;
  }
}
