/*
 * Wires the three views of one customer-information row into its view holder and clears them
 * again. The constructor finds each view by id under source, casts it and stores it in the holder.
 * unbind drops the holder reference before nulling the same three fields, so a second call throws.
 */
package com.cyvenix.efj.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class CustomerInformationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CustomerInformationAdapter.MyViewHolder target;

  @UiThread
  public CustomerInformationAdapter$MyViewHolder_ViewBinding(CustomerInformationAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.relative_khqtincome = Utils.findRequiredViewAsType(source, R.id.relative_khqtincome, "field 'relative_khqtincome'", RelativeLayout.class);
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    target.tv_khqtincome = Utils.findRequiredViewAsType(source, R.id.tv_khqtincome, "field 'tv_khqtincome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerInformationAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relative_khqtincome = null;
    target.tv_other = null;
    target.tv_khqtincome = null;
  }
}
