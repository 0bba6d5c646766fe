/*
 * Binds CustomerFileFragment's two submit buttons from its inflated layout and sends clicks on
 * either button to the fragment's one onClick handler, which must tell them apart by view id.
 * unbind undoes the binding and may run only once.
 */
package com.cyvenix.efj.view.impl.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class CustomerFileFragment_ViewBinding implements Unbinder {
  private CustomerFileFragment target;

  private View btnSubmitHbView;

  private View btnSubmitTbView;

  public CustomerFileFragment_ViewBinding(final CustomerFileFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the quoted field if the id is missing; castView throws
    // likewise if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_submit_hb, "field 'btn_submit_hb' and method 'onClick'");
    target.btn_submit_hb = Utils.castView(view, R.id.btn_submit_hb, "field 'btn_submit_hb'", Button.class);
    btnSubmitHbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_tb, "field 'btn_submit_tb' and method 'onClick'");
    target.btn_submit_tb = Utils.castView(view, R.id.btn_submit_tb, "field 'btn_submit_tb'", Button.class);
    btnSubmitTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerFileFragment target = this.target;
    // A second call fails here, because the first call set target to null before clearing the
    // fields and listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_submit_hb = null;
    target.btn_submit_tb = null;

    btnSubmitHbView.setOnClickListener(null);
    btnSubmitHbView = null;
    btnSubmitTbView.setOnClickListener(null);
    btnSubmitTbView = null;
  }
}
