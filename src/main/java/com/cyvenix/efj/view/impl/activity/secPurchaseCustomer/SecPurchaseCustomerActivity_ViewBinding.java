/*
 * Connects the five view fields of SecPurchaseCustomerActivity to views found by id, and clears
 * them again in unbind. The one-argument constructor searches the activity window's decor view,
 * while the two-argument form searches any given root.
 */
package com.cyvenix.efj.view.impl.activity.secPurchaseCustomer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SecPurchaseCustomerActivity_ViewBinding implements Unbinder {
  private SecPurchaseCustomerActivity target;

  public SecPurchaseCustomerActivity_ViewBinding(SecPurchaseCustomerActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  public SecPurchaseCustomerActivity_ViewBinding(SecPurchaseCustomerActivity target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view is of another class. The quoted field name
    // appears in that error.
    target.rv_customer = Utils.findRequiredViewAsType(source, R.id.rv_customer, "field 'rv_customer'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.iv_remove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'iv_remove'", ImageView.class);
  }

  @Override
  public void unbind() {
    SecPurchaseCustomerActivity target = this.target;
    // A second unbind is rejected, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_customer = null;
    target.tv_no_data = null;
    target.mRefreshLayout = null;
    target.et_search = null;
    target.iv_remove = null;
  }
}
