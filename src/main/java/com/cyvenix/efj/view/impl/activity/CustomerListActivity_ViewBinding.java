/*
 * Binds the single TabHost from a CustomerListActivity layout into the activity's tabHost field
 * and clears it on unbind, with no click handling.
 */
package com.cyvenix.efj.view.impl.activity;

import android.view.View;
import android.widget.TabHost;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class CustomerListActivity_ViewBinding implements Unbinder {
  private CustomerListActivity target;

  public CustomerListActivity_ViewBinding(CustomerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerListActivity_ViewBinding(CustomerListActivity target, View source) {
    this.target = target;

    // Fails with an exception if the layout lacks this id or the view there is not a TabHost.
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'tabHost'", TabHost.class);
  }

  @Override
  public void unbind() {
    CustomerListActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHost = null;
  }
}
