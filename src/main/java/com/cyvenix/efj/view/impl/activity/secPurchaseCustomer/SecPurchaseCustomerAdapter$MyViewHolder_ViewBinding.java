/*
 * Connects the ten view fields of a SecPurchaseCustomerAdapter.MyViewHolder to the views inside
 * one inflated item row, and clears them in unbind. The adapter's onBindViewHolder reads these
 * fields, so they must be set before binding. MyViewHolder's constructor does this through
 * ButterKnife.bind.
 */
package com.cyvenix.efj.view.impl.activity.secPurchaseCustomer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class SecPurchaseCustomerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SecPurchaseCustomerAdapter.MyViewHolder target;

  public SecPurchaseCustomerAdapter$MyViewHolder_ViewBinding(SecPurchaseCustomerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    // The background swatch and the divider are looked up as plain View, with no type cast,
    // because only their background and visibility are used.
    target.view_first_name_bgcolor = Utils.findRequiredView(source, R.id.view_first_name_bgcolor, "field 'view_first_name_bgcolor'");
    target.tv_firstname = Utils.findRequiredViewAsType(source, R.id.tv_firstname, "field 'tv_firstname'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_cusNo = Utils.findRequiredViewAsType(source, R.id.tv_cusNo, "field 'tv_cusNo'", TextView.class);
    target.tv_issuetime = Utils.findRequiredViewAsType(source, R.id.tv_issuetime, "field 'tv_issuetime'", TextView.class);
    target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
  }

  @Override
  public void unbind() {
    SecPurchaseCustomerAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_item = null;
    target.view_first_name_bgcolor = null;
    target.tv_firstname = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.tv_birthday = null;
    target.tv_cusNo = null;
    target.tv_issuetime = null;
    target.view_divider = null;
  }
}
