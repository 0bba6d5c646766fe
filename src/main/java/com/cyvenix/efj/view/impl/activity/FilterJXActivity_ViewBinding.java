/*
 * Binds the views of FilterJXActivity's layout into the activity's fields and sends clicks on
 * seven buttons to the activity's single onClick method. The constructor looks up each view by
 * resource id under a given root view and assigns it to the matching field. It also keeps a
 * private reference to each clickable view so unbind can later detach its listener. unbind clears
 * the activity fields and the listeners, and it may run only once per binding.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FilterJXActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled in. unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private FilterJXActivity target;

  /**
   * These clickable views are kept only so unbind can remove their click listeners. The activity's
   * own fields are cleared separately.
   */
  private View btnQueryView;
  private View btnBdView;
  private View btnBfView;
  private View btnSxView;
  private View btnSxstartView;
  private View btnSxendView;
  private View btnXzView;

  /**
   * Uses the window's decor view as the root for all lookups. The activity's content view must
   * already be set when this runs, or the required lookups below fail.
   */
  public FilterJXActivity_ViewBinding(FilterJXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilterJXActivity_ViewBinding(final FilterJXActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookups throw IllegalStateException, quoting the description string,
    // when the id is absent from the layout or the view is not of the requested class.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.sr_aRecord = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'sr_aRecord'", SmartRefreshLayout.class);
    View view;
    // A view that is both a field and a click target is found once as a plain View. It is then
    // cast for the field, and the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btn_query' and method 'onClick'");
    target.btn_query = Utils.castView(view, R.id.btn_query, "field 'btn_query'", Button.class);
    btnQueryView = view;
    // Every listener forwards to target.onClick, which must tell the buttons apart by view id. The
    // debouncing listener ignores further clicks until a re-enable it posts to the main thread has
    // run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bd, "field 'btn_bd' and method 'onClick'");
    target.btn_bd = Utils.castView(view, R.id.btn_bd, "field 'btn_bd'", Button.class);
    btnBdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_bdstart and btn_bdend are bound as EditText despite their prefix, and they get no click
    // listener. The same holds for btn_bfstart, btn_bfend and btn_xzmc.
    target.btn_bdstart = Utils.findRequiredViewAsType(source, R.id.btn_bdstart, "field 'btn_bdstart'", EditText.class);
    target.btn_bdend = Utils.findRequiredViewAsType(source, R.id.btn_bdend, "field 'btn_bdend'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bf, "field 'btn_bf' and method 'onClick'");
    target.btn_bf = Utils.castView(view, R.id.btn_bf, "field 'btn_bf'", Button.class);
    btnBfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btn_bfstart = Utils.findRequiredViewAsType(source, R.id.btn_bfstart, "field 'btn_bfstart'", EditText.class);
    target.btn_bfend = Utils.findRequiredViewAsType(source, R.id.btn_bfend, "field 'btn_bfend'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sx, "field 'btn_sx' and method 'onClick'");
    target.btn_sx = Utils.castView(view, R.id.btn_sx, "field 'btn_sx'", Button.class);
    btnSxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sxstart, "field 'btn_sxstart' and method 'onClick'");
    target.btn_sxstart = Utils.castView(view, R.id.btn_sxstart, "field 'btn_sxstart'", Button.class);
    btnSxstartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sxend, "field 'btn_sxend' and method 'onClick'");
    target.btn_sxend = Utils.castView(view, R.id.btn_sxend, "field 'btn_sxend'", Button.class);
    btnSxendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xz, "field 'btn_xz' and method 'onClick'");
    target.btn_xz = Utils.castView(view, R.id.btn_xz, "field 'btn_xz'", Button.class);
    btnXzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btn_xzmc = Utils.findRequiredViewAsType(source, R.id.btn_xzmc, "field 'btn_xzmc'", EditText.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.ll_service_his = Utils.findRequiredViewAsType(source, R.id.ll_service_his, "field 'll_service_his'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FilterJXActivity target = this.target;
    // A second call finds target already null and fails here, before touching the already cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the activity.
    this.target = null;

    target.sv = null;
    target.sr_aRecord = null;
    target.btn_query = null;
    target.btn_bd = null;
    target.btn_bdstart = null;
    target.btn_bdend = null;
    target.btn_bf = null;
    target.btn_bfstart = null;
    target.btn_bfend = null;
    target.btn_sx = null;
    target.btn_sxstart = null;
    target.btn_sxend = null;
    target.btn_xz = null;
    target.btn_xzmc = null;
    target.mRecyclerview = null;
    target.ll_service_his = null;

    // Detaching the listeners drops the anonymous listener objects, each of which holds the
    // activity through the captured target parameter.
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;
    btnBdView.setOnClickListener(null);
    btnBdView = null;
    btnBfView.setOnClickListener(null);
    btnBfView = null;
    btnSxView.setOnClickListener(null);
    btnSxView = null;
    btnSxstartView.setOnClickListener(null);
    btnSxstartView = null;
    btnSxendView.setOnClickListener(null);
    btnSxendView = null;
    btnXzView.setOnClickListener(null);
    btnXzView = null;
  }
}
