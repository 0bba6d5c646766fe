/*
 * Connects one row's views to the matching fields of CustomerListaAdapter.MyViewHolder and later
 * disconnects them. The constructor looks up each view by resource id in the row's source view and
 * stores it into the holder, and unbind() nulls those same fields. The binding keeps the holder in
 * `target` until unbind(), so unbind() is meant to be called once after construction.
 */
package com.cyvenix.efj.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class CustomerListaAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind() clears it; null here marks the bindings as released.
   */
  private CustomerListaAdapter.MyViewHolder target;

  /**
   * Must run with the inflated row view as `source`, because every lookup below searches only
   * inside it.
   */
  public CustomerListaAdapter$MyViewHolder_ViewBinding(CustomerListaAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType finds the view by id and casts it to the given class.
    // If the id is missing from the layout it throws, using the quoted field text in the message,
    // so layout and holder must stay in step.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_need = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tv_need'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_bdjs = Utils.findRequiredViewAsType(source, R.id.tv_bdjs, "field 'tv_bdjs'", TextView.class);
    target.tv_njbf = Utils.findRequiredViewAsType(source, R.id.tv_njbf, "field 'tv_njbf'", TextView.class);
    // The two containers, ll_bzlx here and ll_detail and ll_callPhone below, are bound as
    // LinearLayout, so changing their type in the layout makes the cast fail.
    target.ll_bzlx = Utils.findRequiredViewAsType(source, R.id.ll_bzlx, "field 'll_bzlx'", LinearLayout.class);
    target.tv_bzlx = Utils.findRequiredViewAsType(source, R.id.tv_bzlx, "field 'tv_bzlx'", TextView.class);
    target.tv_tj = Utils.findRequiredViewAsType(source, R.id.tv_tj, "field 'tv_tj'", TextView.class);
    target.tv_fxdj = Utils.findRequiredViewAsType(source, R.id.tv_fxdj, "field 'tv_fxdj'", TextView.class);
    target.tv_fwcs = Utils.findRequiredViewAsType(source, R.id.tv_fwcs, "field 'tv_fwcs'", TextView.class);
    target.tv_khly_title = Utils.findRequiredViewAsType(source, R.id.tv_khly_title, "field 'tv_khly_title'", TextView.class);
    target.tv_khly = Utils.findRequiredViewAsType(source, R.id.tv_khly, "field 'tv_khly'", TextView.class);
    target.tv_phone_time = Utils.findRequiredViewAsType(source, R.id.tv_phone_time, "field 'tv_phone_time'", TextView.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.ll_callPhone = Utils.findRequiredViewAsType(source, R.id.ll_callPhone, "field 'll_callPhone'", LinearLayout.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.tv_khfl = Utils.findRequiredViewAsType(source, R.id.tv_khfl, "field 'tv_khfl'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerListaAdapter.MyViewHolder target = this.target;
    // A second unbind() fails here, not silently, because `target` was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before nulling the fields, so any later call hits the check above.
    this.target = null;

    // Dropping each field lets the holder stop keeping its views alive.
    target.tv_name = null;
    target.tv_need = null;
    target.tv_state = null;
    target.tv_bdjs = null;
    target.tv_njbf = null;
    target.ll_bzlx = null;
    target.tv_bzlx = null;
    target.tv_tj = null;
    target.tv_fxdj = null;
    target.tv_fwcs = null;
    target.tv_khly_title = null;
    target.tv_khly = null;
    target.tv_phone_time = null;
    target.ll_detail = null;
    target.ll_callPhone = null;
    target.tv_call = null;
    target.tv_khfl = null;
  }
}
