/*
 * Connects an AttendancePunchRecordAdapter.MyViewHolder to the seven TextViews of one list row,
 * looked up by id inside the item view passed to the constructor. The holder fields stay filled
 * until unbind, which may run only once. It drops the stored holder and nulls all seven fields,
 * and a repeated call throws IllegalStateException.
 */
package com.cyvenix.efj.view.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class AttendancePunchRecordAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AttendancePunchRecordAdapter.MyViewHolder target;

  @UiThread
  public AttendancePunchRecordAdapter$MyViewHolder_ViewBinding(AttendancePunchRecordAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if an id is missing from source, or the view found is not a
    // TextView, construction fails with a message naming the field rather than leaving it null.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_gh = Utils.findRequiredViewAsType(source, R.id.tv_gh, "field 'tv_gh'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_daka = Utils.findRequiredViewAsType(source, R.id.tv_daka, "field 'tv_daka'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_isdaka = Utils.findRequiredViewAsType(source, R.id.tv_isdaka, "field 'tv_isdaka'", TextView.class);
  }

  @Override
  public void unbind() {
    AttendancePunchRecordAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_gh = null;
    target.tv_date = null;
    target.tv_time = null;
    target.tv_daka = null;
    target.tv_address = null;
    target.tv_isdaka = null;
  }
}
