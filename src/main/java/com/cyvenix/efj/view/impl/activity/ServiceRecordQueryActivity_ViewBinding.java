/*
 * Binds four views from an inflated layout into fields of a ServiceRecordQueryActivity, then
 * clears them on unbind; construct after the layout is set and before the fields are used, and
 * unbind only once.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceRecordQueryActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, which marks the bindings as cleared.
   */
  private ServiceRecordQueryActivity target;

  @UiThread
  public ServiceRecordQueryActivity_ViewBinding(ServiceRecordQueryActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceRecordQueryActivity_ViewBinding(ServiceRecordQueryActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // The field name differs from its view id, refreshLayout.
    target.sr_aRecord = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'sr_aRecord'", SmartRefreshLayout.class);
    target.ll_service_his = Utils.findRequiredViewAsType(source, R.id.ll_service_his, "field 'll_service_his'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceRecordQueryActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.recyclerView = null;
    target.et_search = null;
    target.sr_aRecord = null;
    target.ll_service_his = null;
  }
}
