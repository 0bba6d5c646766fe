/*
 * Binds the list and refresh-container fields of PolicyListActivity to their layout views, and
 * clears both on unbind.
 */
package com.cyvenix.efj.view.impl.activity.achievement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PolicyListActivity_ViewBinding implements Unbinder {
    private PolicyListActivity target;

    public PolicyListActivity_ViewBinding(PolicyListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PolicyListActivity_ViewBinding(PolicyListActivity target, View source) {
        this.target = target;

        // Both ids must exist in source with these exact types, or construction throws.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PolicyListActivity target = this.target;
        // Throws on a repeat call, since target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
