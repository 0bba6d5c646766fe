/*
 * Connects a ServiceHistoryActivity's view fields to views found by id under a root view, sends
 * clicks on ll_service_his to the activity's onClick, and undoes both in unbind. The one-argument
 * constructor roots the lookup at the window's decor view, so the activity's content view must
 * already be set. unbind may run only once; a second call throws.
 */
package com.cyvenix.efj.view.impl.activity.policy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceHistoryActivity_ViewBinding implements Unbinder {
  private ServiceHistoryActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View view2131296930;

  @UiThread
  public ServiceHistoryActivity_ViewBinding(ServiceHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceHistoryActivity_ViewBinding(final ServiceHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Looked up once as a plain View so the same object can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.ll_service_his, "field 'll_service_his' and method 'onClick'");
    target.ll_service_his = Utils.castView(view, R.id.ll_service_his, "field 'll_service_his'", LinearLayout.class);
    view2131296930 = view;
    // The debouncing listener ignores repeat clicks until the current one has been dispatched, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.service_img = Utils.findRequiredViewAsType(source, R.id.service_img, "field 'service_img'", ImageView.class);
    target.service_text = Utils.findRequiredViewAsType(source, R.id.service_text, "field 'service_text'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceHistoryActivity target = this.target;
    // A null target marks an already cleared binding, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_service_his = null;
    target.service_img = null;
    target.service_text = null;
    target.recyclerView = null;
    target.smart_refresh = null;

    // Removing the listener drops the anonymous class's reference to the activity, which would
    // otherwise stay reachable from the view.
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
  }
}
