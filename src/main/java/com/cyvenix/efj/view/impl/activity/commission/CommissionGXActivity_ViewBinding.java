/*
 * Binds CommissionGXActivity's annotated fields to views found under a source view and routes
 * clicks on relative_date and btn_query to its onClick. Each lookup is required and typed, so a
 * missing or wrongly typed view stops binding. unbind reverses this by clearing the fields and the
 * two listeners, and it works only once.
 */
package com.cyvenix.efj.view.impl.activity.commission;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class CommissionGXActivity_ViewBinding implements Unbinder {
  private CommissionGXActivity target;

  private View btnQueryView;

  private View relativeDateView;

  /**
   * Uses the window's decor view as the source, so every bound id must be present somewhere in the
   * activity's layout.
   */
  public CommissionGXActivity_ViewBinding(CommissionGXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommissionGXActivity_ViewBinding(final CommissionGXActivity target, View source) {
    this.target = target;

    View view;
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'tabHost'", TabHost.class);
    target.hsv_tab = Utils.findRequiredViewAsType(source, R.id.hsv_tab, "field 'hsv_tab'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.relative_date, "field 'relative_date' and method 'onClick'");
    target.relative_date = Utils.castView(view, R.id.relative_date, "field 'relative_date'", RelativeLayout.class);
    relativeDateView = view;
    // DebouncingOnClickListener passes each click to onClick through doClick, so relative_date and
    // btn_query share one switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btn_query' and method 'onClick'");
    target.btn_query = Utils.castView(view, R.id.btn_query, "field 'btn_query'", Button.class);
    btnQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    CommissionGXActivity target = this.target;
    // A second call throws, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHost = null;
    target.hsv_tab = null;
    target.relative_date = null;
    target.btn_query = null;
    target.tv_date = null;

    // The saved views let the listeners be removed after the target's fields are nulled.
    relativeDateView.setOnClickListener(null);
    relativeDateView = null;
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;
  }
}
