/*
 * Fills the two fields of BasicInformationAdapter.MyViewHolder from its item view and clears them
 * again in unbind, which may run only once.
 */
package com.cyvenix.efj.view.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class BasicInformationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BasicInformationAdapter.MyViewHolder target;

  @UiThread
  public BasicInformationAdapter$MyViewHolder_ViewBinding(BasicInformationAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The field tv is filled from the view with id tv_name, so the layout must contain that id
    // even though the field name differs.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BasicInformationAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.ll = null;
  }
}
