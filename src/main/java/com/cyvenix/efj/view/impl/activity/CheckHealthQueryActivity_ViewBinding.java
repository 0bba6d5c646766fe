/*
 * Binds the five views of CheckHealthQueryActivity: the refresh layout, the list, and the
 * empty-state group, all looked up under the given root and written into the activity's fields.
 * Because no listeners are attached, unbind only clears those fields and the target, and it fails
 * if called twice.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CheckHealthQueryActivity_ViewBinding implements Unbinder {
    private CheckHealthQueryActivity target;

    @UiThread
    public CheckHealthQueryActivity_ViewBinding(CheckHealthQueryActivity target) {
        // The decor view is the root, so every view in the activity's layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckHealthQueryActivity_ViewBinding(CheckHealthQueryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, naming the field in the message.
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);

        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);

        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckHealthQueryActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these stops the activity from holding views after unbinding.
        target.smartRefresh = null;
        target.rv_list = null;

        target.ll_empty = null;
        target.iv_empty = null;
        target.tv_empty = null;
    }
}
