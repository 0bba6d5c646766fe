/*
 * Binds the filter screen's views from a root view onto fields of a FilterActivity and wires
 * twenty buttons to the activity's single onClick(View). The constructor walks the ids in a fixed
 * order. A plain view is fetched and type-checked in one call. A clickable one is fetched, cast,
 * kept in a private View field and given a debounced listener. unbind() is the matching teardown:
 * it nulls all thirty-five activity fields, then removes each stored listener and clears its View
 * field. After that the binding holds no views, and a second unbind() throws.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class FilterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind(); unbind() clears it before anything
   * else and uses it as the already-cleared flag.
   */
  private FilterActivity target;

  /**
   * This and each View field below hold one button that received a click listener, twenty in all,
   * matching the twenty listeners removed at the end of unbind().
   */
  private View btnQueryView;

  private View btnBdView;

  private View btnBfView;

  private View btnBzView;

  private View btnOriginUnlimitedView;

  private View btnCustomerSelfView;

  private View btnCustomerRecursionView;

  private View btnBirthdayUnlimitedView;

  private View btnBirthdayStartView;

  private View btnBirthdayEndView;

  private View btnTjView;

  private View btnTjyesView;

  private View btnTjnoView;

  private View btnDjView;

  private View btnFwView;

  private View btnKhView;

  private View btnKhaView;

  private View btnKhbView;

  private View btnKhcView;

  private View btnKhdView;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    // The window's decor view is the root, so the search covers the whole activity layout; the
    // two-argument form lets a caller pass a narrower root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source or if it is not a TagFlowLayout; the
    // quoted string names the field in that error. A failure here or at any later lookup aborts
    // the constructor with earlier fields already assigned on the activity.
    target.flowLayout2 = Utils.findRequiredViewAsType(source, R.id.id_flowlayout2, "field 'flowLayout2'", TagFlowLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    // The layout id refreshLayout fills the field sr_aRecord, so renaming either side means
    // changing this line.
    target.sr_aRecord = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'sr_aRecord'", SmartRefreshLayout.class);
    View view;
    // The message mentions both the field and onClick, since this one view serves both the field
    // assignment and the click binding.
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btn_query' and method 'onClick'");
    // castView checks the found view against Button and throws on mismatch, so a layout change to
    // another widget type fails here at bind time.
    target.btn_query = Utils.castView(view, R.id.btn_query, "field 'btn_query'", Button.class);
    btnQueryView = view;
    // Every button passes the clicked View into the same onClick(v), so the activity must tell
    // buttons apart by the view or its id. For example, a tap on btn_bd arrives as onClick with
    // the btn_bd view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bd, "field 'btn_bd' and method 'onClick'");
    target.btn_bd = Utils.castView(view, R.id.btn_bd, "field 'btn_bd'", Button.class);
    btnBdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The start and end editors for the bd range are bound as plain fields with no listener, so
    // they have no entry in the stored-view list.
    target.btn_bdseart = Utils.findRequiredViewAsType(source, R.id.btn_bdseart, "field 'btn_bdseart'", EditText.class);
    target.btn_bdend = Utils.findRequiredViewAsType(source, R.id.btn_bdend, "field 'btn_bdend'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bf, "field 'btn_bf' and method 'onClick'");
    target.btn_bf = Utils.castView(view, R.id.btn_bf, "field 'btn_bf'", Button.class);
    btnBfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btn_bfstart = Utils.findRequiredViewAsType(source, R.id.btn_bfstart, "field 'btn_bfstart'", EditText.class);
    target.btn_bfend = Utils.findRequiredViewAsType(source, R.id.btn_bfend, "field 'btn_bfend'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bz, "field 'btn_bz' and method 'onClick'");
    target.btn_bz = Utils.castView(view, R.id.btn_bz, "field 'btn_bz'", Button.class);
    btnBzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The container is bound for field access only; the buttons inside it (origin_unlimited,
    // customer_self, customer_recursion) are bound separately next.
    target.ll_customer_origin = Utils.findRequiredViewAsType(source, R.id.ll_customer_origin, "field 'll_customer_origin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_origin_unlimited, "field 'btn_origin_unlimited' and method 'onClick'");
    target.btn_origin_unlimited = Utils.castView(view, R.id.btn_origin_unlimited, "field 'btn_origin_unlimited'", Button.class);
    btnOriginUnlimitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_self, "field 'btn_customer_self' and method 'onClick'");
    target.btn_customer_self = Utils.castView(view, R.id.btn_customer_self, "field 'btn_customer_self'", Button.class);
    btnCustomerSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_recursion, "field 'btn_customer_recursion' and method 'onClick'");
    target.btn_customer_recursion = Utils.castView(view, R.id.btn_customer_recursion, "field 'btn_customer_recursion'", Button.class);
    btnCustomerRecursionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as the origin group: a plain container field followed by its three clickable
    // buttons.
    target.ll_customer_birthday = Utils.findRequiredViewAsType(source, R.id.ll_customer_birthday, "field 'll_customer_birthday'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_birthday_unlimited, "field 'btn_birthday_unlimited' and method 'onClick'");
    target.btn_birthday_unlimited = Utils.castView(view, R.id.btn_birthday_unlimited, "field 'btn_birthday_unlimited'", Button.class);
    btnBirthdayUnlimitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_birthday_start, "field 'btn_birthday_start' and method 'onClick'");
    target.btn_birthday_start = Utils.castView(view, R.id.btn_birthday_start, "field 'btn_birthday_start'", Button.class);
    btnBirthdayStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_birthday_end, "field 'btn_birthday_end' and method 'onClick'");
    target.btn_birthday_end = Utils.castView(view, R.id.btn_birthday_end, "field 'btn_birthday_end'", Button.class);
    btnBirthdayEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tj group is three buttons: btn_tj, btn_tjyes and btn_tjno. Each gets its own stored View
    // and listener.
    view = Utils.findRequiredView(source, R.id.btn_tj, "field 'btn_tj' and method 'onClick'");
    target.btn_tj = Utils.castView(view, R.id.btn_tj, "field 'btn_tj'", Button.class);
    btnTjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tjyes, "field 'btn_tjyes' and method 'onClick'");
    target.btn_tjyes = Utils.castView(view, R.id.btn_tjyes, "field 'btn_tjyes'", Button.class);
    btnTjyesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tjno, "field 'btn_tjno' and method 'onClick'");
    target.btn_tjno = Utils.castView(view, R.id.btn_tjno, "field 'btn_tjno'", Button.class);
    btnTjnoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dj, "field 'btn_dj' and method 'onClick'");
    target.btn_dj = Utils.castView(view, R.id.btn_dj, "field 'btn_dj'", Button.class);
    btnDjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the bd and bf pairs, the dj start/end editors take no listener.
    target.btn_djstart = Utils.findRequiredViewAsType(source, R.id.btn_djstart, "field 'btn_djstart'", EditText.class);
    target.btn_djend = Utils.findRequiredViewAsType(source, R.id.btn_djend, "field 'btn_djend'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_fw, "field 'btn_fw' and method 'onClick'");
    target.btn_fw = Utils.castView(view, R.id.btn_fw, "field 'btn_fw'", Button.class);
    btnFwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btn_fwstart = Utils.findRequiredViewAsType(source, R.id.btn_fwstart, "field 'btn_fwstart'", EditText.class);
    target.btn_fwend = Utils.findRequiredViewAsType(source, R.id.btn_fwend, "field 'btn_fwend'", EditText.class);
    // The kh group is five buttons, btn_kh and btn_kha through btn_khd, all routed to the same
    // onClick(v).
    view = Utils.findRequiredView(source, R.id.btn_kh, "field 'btn_kh' and method 'onClick'");
    target.btn_kh = Utils.castView(view, R.id.btn_kh, "field 'btn_kh'", Button.class);
    btnKhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kha, "field 'btn_kha' and method 'onClick'");
    target.btn_kha = Utils.castView(view, R.id.btn_kha, "field 'btn_kha'", Button.class);
    btnKhaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_khb, "field 'btn_khb' and method 'onClick'");
    target.btn_khb = Utils.castView(view, R.id.btn_khb, "field 'btn_khb'", Button.class);
    btnKhbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_khc, "field 'btn_khc' and method 'onClick'");
    target.btn_khc = Utils.castView(view, R.id.btn_khc, "field 'btn_khc'", Button.class);
    btnKhcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_khd, "field 'btn_khd' and method 'onClick'");
    target.btn_khd = Utils.castView(view, R.id.btn_khd, "field 'btn_khd'", Button.class);
    btnKhdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last two lookups are plain fields; nothing after the khd listener registers clicks.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.ll_service_his = Utils.findRequiredViewAsType(source, R.id.ll_service_his, "field 'll_service_his'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // Reading into a local first lets the fields be cleared through it after this.target is
    // nulled; a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even if the activity outlives this
    // layout. The list must match every assignment in the constructor, or a stale view would stay
    // referenced.
    target.flowLayout2 = null;
    target.sv = null;
    target.sr_aRecord = null;
    target.btn_query = null;
    target.btn_bd = null;
    target.btn_bdseart = null;
    target.btn_bdend = null;
    target.btn_bf = null;
    target.btn_bfstart = null;
    target.btn_bfend = null;
    target.btn_bz = null;
    target.ll_customer_origin = null;
    target.btn_origin_unlimited = null;
    target.btn_customer_self = null;
    target.btn_customer_recursion = null;
    target.ll_customer_birthday = null;
    target.btn_birthday_unlimited = null;
    target.btn_birthday_start = null;
    target.btn_birthday_end = null;
    target.btn_tj = null;
    target.btn_tjyes = null;
    target.btn_tjno = null;
    target.btn_dj = null;
    target.btn_djstart = null;
    target.btn_djend = null;
    target.btn_fw = null;
    target.btn_fwstart = null;
    target.btn_fwend = null;
    target.btn_kh = null;
    target.btn_kha = null;
    target.btn_khb = null;
    target.btn_khc = null;
    target.btn_khd = null;
    target.mRecyclerview = null;
    target.ll_service_his = null;

    // Each listener captured the constructor's final target, not this.target, so nulling
    // this.target alone would still leave the view holding the activity; removing the listener
    // drops that reference.
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;
    btnBdView.setOnClickListener(null);
    btnBdView = null;
    btnBfView.setOnClickListener(null);
    btnBfView = null;
    btnBzView.setOnClickListener(null);
    btnBzView = null;
    btnOriginUnlimitedView.setOnClickListener(null);
    btnOriginUnlimitedView = null;
    btnCustomerSelfView.setOnClickListener(null);
    btnCustomerSelfView = null;
    btnCustomerRecursionView.setOnClickListener(null);
    btnCustomerRecursionView = null;
    btnBirthdayUnlimitedView.setOnClickListener(null);
    btnBirthdayUnlimitedView = null;
    btnBirthdayStartView.setOnClickListener(null);
    btnBirthdayStartView = null;
    btnBirthdayEndView.setOnClickListener(null);
    btnBirthdayEndView = null;
    btnTjView.setOnClickListener(null);
    btnTjView = null;
    btnTjyesView.setOnClickListener(null);
    btnTjyesView = null;
    btnTjnoView.setOnClickListener(null);
    btnTjnoView = null;
    btnDjView.setOnClickListener(null);
    btnDjView = null;
    btnFwView.setOnClickListener(null);
    btnFwView = null;
    btnKhView.setOnClickListener(null);
    btnKhView = null;
    btnKhaView.setOnClickListener(null);
    btnKhaView = null;
    btnKhbView.setOnClickListener(null);
    btnKhbView = null;
    btnKhcView.setOnClickListener(null);
    btnKhcView = null;
    // The last stored button is cleared here; after this every View field and target are null.
    btnKhdView.setOnClickListener(null);
    btnKhdView = null;
  }
}
