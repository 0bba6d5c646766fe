/*
 * Connects the views of one ServiceRecordQueryAdapter.MyViewHolder to their layout ids and later
 * releases them. The constructor looks up each required view in the row's source view and assigns
 * it to the matching holder field. unbind then clears those fields and may succeed only once per
 * binding.
 */
package com.cyvenix.efj.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class ServiceRecordQueryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ServiceRecordQueryAdapter.MyViewHolder target;

  public ServiceRecordQueryAdapter$MyViewHolder_ViewBinding(ServiceRecordQueryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong view type; the quoted text names
    // the field in that error.
    target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", TextView.class);
    target.policy_code = Utils.findRequiredViewAsType(source, R.id.policy_code, "field 'policy_code'", TextView.class);
    target.service_type = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'service_type'", TextView.class);
    target.service_note = Utils.findRequiredViewAsType(source, R.id.service_note, "field 'service_note'", TextView.class);
    target.service_time = Utils.findRequiredViewAsType(source, R.id.service_time, "field 'service_time'", TextView.class);
    target.service_content = Utils.findRequiredViewAsType(source, R.id.service_content, "field 'service_content'", TextView.class);
    target.ll_service1 = Utils.findRequiredViewAsType(source, R.id.ll_service1, "field 'll_service1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ServiceRecordQueryAdapter.MyViewHolder target = this.target;
    // A second unbind fails here because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the holder from keeping references to the row's views.
    target.customer_name = null;
    target.policy_code = null;
    target.service_type = null;
    target.service_note = null;
    target.service_time = null;
    target.service_content = null;
    target.ll_service1 = null;
  }
}
