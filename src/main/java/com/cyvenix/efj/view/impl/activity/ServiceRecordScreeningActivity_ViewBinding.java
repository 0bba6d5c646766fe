/*
 * Connects ServiceRecordScreeningActivity to its layout for Butter Knife. It looks up each bound
 * view in the layout, casts it into the activity's field, and sends clicks on all eight buttons to
 * the activity's single onClick through DebouncingOnClickListener. A reference to each clicked
 * view is kept here so that unbind can detach the listeners and clear the activity's fields.
 * unbind can be called only once.
 */
package com.cyvenix.efj.view.impl.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * One instance serves one activity; target becomes null when unbind runs.
 */
public class ServiceRecordScreeningActivity_ViewBinding implements Unbinder {
  private ServiceRecordScreeningActivity target;

  private View view2131296403;

  private View view2131296404;

  private View view2131296405;

  private View view2131296370;

  private View view2131296371;

  private View view2131296372;

  private View view2131296387;

  private View view2131296374;

  public ServiceRecordScreeningActivity_ViewBinding(ServiceRecordScreeningActivity target) {
    // Uses the window's decor view as the root for every lookup, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceRecordScreeningActivity_ViewBinding(final ServiceRecordScreeningActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the error thrown when the id is not found or has the wrong
    // type.
    target.flowLayout2 = Utils.findRequiredViewAsType(source, R.id.id_flowlayout2, "field 'flowLayout2'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_bc1, "field 'btn_submit_bc1' and method 'onClick'");
    target.btn_submit_bc1 = Utils.castView(view, R.id.btn_submit_bc1, "field 'btn_submit_bc1'", Button.class);
    // Kept so that unbind can remove the listener; the activity's Button field alone is cleared on
    // unbind.
    view2131296403 = view;
    // All eight listeners call the same target.onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_bc2, "field 'btn_submit_bc2' and method 'onClick'");
    target.btn_submit_bc2 = Utils.castView(view, R.id.btn_submit_bc2, "field 'btn_submit_bc2'", Button.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_bc3, "field 'btn_submit_bc3' and method 'onClick'");
    target.btn_submit_bc3 = Utils.castView(view, R.id.btn_submit_bc3, "field 'btn_submit_bc3'", Button.class);
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fw_bc1, "field 'btn_fw_bc1' and method 'onClick'");
    target.btn_fw_bc1 = Utils.castView(view, R.id.btn_fw_bc1, "field 'btn_fw_bc1'", Button.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fw_bc2, "field 'btn_fw_bc2' and method 'onClick'");
    target.btn_fw_bc2 = Utils.castView(view, R.id.btn_fw_bc2, "field 'btn_fw_bc2'", Button.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fw_bc3, "field 'btn_fw_bc3' and method 'onClick'");
    target.btn_fw_bc3 = Utils.castView(view, R.id.btn_fw_bc3, "field 'btn_fw_bc3'", Button.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The query button follows the same pattern as the filter buttons.
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btn_query' and method 'onClick'");
    target.btn_query = Utils.castView(view, R.id.btn_query, "field 'btn_query'", Button.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fwnr_bc, "field 'btn_fwnr_bc' and method 'onClick'");
    target.btn_fwnr_bc = Utils.castView(view, R.id.btn_fwnr_bc, "field 'btn_fwnr_bc'", Button.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceRecordScreeningActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means that activity code running after unbind sees null instead of old
    // views.
    target.flowLayout2 = null;
    target.btn_submit_bc1 = null;
    target.btn_submit_bc2 = null;
    target.btn_submit_bc3 = null;
    target.btn_fw_bc1 = null;
    target.btn_fw_bc2 = null;
    target.btn_fw_bc3 = null;
    target.btn_query = null;
    target.btn_fwnr_bc = null;

    // Detaching the listeners stops later clicks from reaching an activity that has been unbound.
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
  }
}
