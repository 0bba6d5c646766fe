/*
 * Binds the view fields of a CustomerListaJXAdapter.MyViewHolder to child views of a source view
 * by resource id, and later releases them. The constructor looks up each required child, typed as
 * TextView or LinearLayout, and stores it on the holder it keeps as its target. unbind clears
 * those fields and the target reference, and it works only once per binding.
 */
package com.cyvenix.efj.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class CustomerListaJXAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled, or null after unbind; a null here is how a repeated unbind is
   * detected.
   */
  private CustomerListaJXAdapter.MyViewHolder target;

  public CustomerListaJXAdapter$MyViewHolder_ViewBinding(CustomerListaJXAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType finds the id under source and casts it, throwing with
    // the quoted field name if the view is absent or of another type, so a layout missing any of
    // these ids fails here.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
    target.tv_idNo = Utils.findRequiredViewAsType(source, R.id.tv_idNo, "field 'tv_idNo'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.tv_insurance1 = Utils.findRequiredViewAsType(source, R.id.tv_insurance1, "field 'tv_insurance1'", TextView.class);
    target.tv_insurance2 = Utils.findRequiredViewAsType(source, R.id.tv_insurance2, "field 'tv_insurance2'", TextView.class);
    target.tv_insurance3 = Utils.findRequiredViewAsType(source, R.id.tv_insurance3, "field 'tv_insurance3'", TextView.class);
    target.ll_gmyy = Utils.findRequiredViewAsType(source, R.id.ll_gmyy, "field 'll_gmyy'", LinearLayout.class);
    target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.tv_toEdit = Utils.findRequiredViewAsType(source, R.id.tv_toEdit, "field 'tv_toEdit'", TextView.class);
    target.tv_toCalc = Utils.findRequiredViewAsType(source, R.id.tv_toCalc, "field 'tv_toCalc'", TextView.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the holder's fields can still be cleared after the field is nulled.
    CustomerListaJXAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so that a second call fails the check above instead of running
    // again.
    this.target = null;

    // Drops the holder's references to the views so that the holder no longer keeps them alive
    // after unbinding.
    target.tv_name = null;
    target.tv_birth = null;
    target.tv_idNo = null;
    target.tv_count = null;
    target.tv_grade = null;
    target.tv_insurance1 = null;
    target.tv_insurance2 = null;
    target.tv_insurance3 = null;
    target.ll_gmyy = null;
    target.ll_result = null;
    target.tv_toEdit = null;
    target.tv_toCalc = null;
    target.ll_detail = null;
  }
}
