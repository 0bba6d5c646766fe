/*
 * Binds three views of the customer list screen (a GridView, a SmartRefreshLayout and an
 * empty-state LinearLayout) into MiniProgramManagementCustomerListActivity's fields, then clears
 * them on unbind. The one-argument constructor searches the whole window through its decor view.
 * Binding must happen after the layout exists, because each lookup throws on a missing id.
 */
package com.cyvenix.efj.view.impl.activity.miniprogram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MiniProgramManagementCustomerListActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until the first unbind call.
     */
    private MiniProgramManagementCustomerListActivity target;

    @UiThread
    public MiniProgramManagementCustomerListActivity_ViewBinding(MiniProgramManagementCustomerListActivity target) {
        // Delegates with the decor view as root, so the lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public MiniProgramManagementCustomerListActivity_ViewBinding(MiniProgramManagementCustomerListActivity target,
                                                                 View source) {
        this.target = target;

        // The layout must declare smart_refresh as a SmartRefreshLayout, or the type check throws.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
        target.ll_empty_moment = Utils.findRequiredViewAsType(source, R.id.ll_empty_moment, "field 'll_empty_moment'", LinearLayout.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        MiniProgramManagementCustomerListActivity target = this.target;
        // unbind is allowed only once; the second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same three fields the constructor assigned.
        target.gridView = null;
        target.smart_refresh = null;
        target.ll_empty_moment = null;

    }
}
