/*
 * ButterKnife binding for AttendanceManageActivity that finds the four menu rows in the given
 * root, which is the window's decor view by default. A debounced click on any of them calls
 * onClick with the tapped view. Each row is kept in a field so that unbind can remove its listener
 * later.
 */
package com.cyvenix.efj.view.impl.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class AttendanceManageActivity_ViewBinding implements Unbinder {
  private AttendanceManageActivity target;

  private View llItem1View;
  private View llItem2View;
  private View llItem3View;
  private View llItem4View;

  public AttendanceManageActivity_ViewBinding(AttendanceManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceManageActivity_ViewBinding(final AttendanceManageActivity target,
                                              View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id, so all four rows must be present in the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_item1, "method 'onClick'");
    llItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item2, "method 'onClick'");
    llItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item3, "method 'onClick'");
    llItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item4, "method 'onClick'");
    llItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceManageActivity target = this.target;
    // Setting target to null first makes a second unbind throw instead of clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Detaching the listeners stops later clicks from reaching the activity after unbinding.
    llItem1View.setOnClickListener(null);
    llItem1View = null;
    llItem2View.setOnClickListener(null);
    llItem2View = null;
    llItem3View.setOnClickListener(null);
    llItem3View = null;
    llItem4View.setOnClickListener(null);
    llItem4View = null;
  }
}
