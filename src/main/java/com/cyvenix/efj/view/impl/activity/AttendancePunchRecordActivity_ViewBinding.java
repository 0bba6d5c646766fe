/*
 * Binds three views from the layout to fields of an AttendancePunchRecordActivity, looking each up
 * by id under a root view, and unbind clears them. After one unbind, the held target is null, so a
 * second call fails.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttendancePunchRecordActivity_ViewBinding implements Unbinder {
  private AttendancePunchRecordActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public AttendancePunchRecordActivity_ViewBinding(AttendancePunchRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendancePunchRecordActivity_ViewBinding(AttendancePunchRecordActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field sr_aRecord is filled from the view with id refreshLayout, not a same-named id.
    target.sr_aRecord = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'sr_aRecord'", SmartRefreshLayout.class);
    target.ll_service_his = Utils.findRequiredViewAsType(source, R.id.ll_service_his, "field 'll_service_his'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AttendancePunchRecordActivity target = this.target;
    // Nulling target right after this check makes every later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.sr_aRecord = null;
    target.ll_service_his = null;
  }
}
