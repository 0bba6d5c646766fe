/*
 * Binds OnlineExclusiveActivity's RecyclerView field to the view with id rv_img under the given
 * root, and nulls it on unbind. The one-argument constructor uses the window's decor view as that
 * root. A second unbind throws IllegalStateException.
 */
package com.cyvenix.efj.view.impl.activity.onlineExclusive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class OnlineExclusiveActivity_ViewBinding implements Unbinder {
    private OnlineExclusiveActivity target;

    @UiThread
    public OnlineExclusiveActivity_ViewBinding(OnlineExclusiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlineExclusiveActivity_ViewBinding(OnlineExclusiveActivity target, View source) {
        this.target = target;

        // Throws if rv_img is missing from the layout or is not a RecyclerView.
        target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineExclusiveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_img = null;
    }
}
