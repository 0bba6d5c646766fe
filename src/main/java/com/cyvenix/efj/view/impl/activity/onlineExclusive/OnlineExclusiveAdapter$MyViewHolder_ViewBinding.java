/*
 * Binds the iv_cp image of one list row into OnlineExclusiveAdapter.MyViewHolder, and clears it on
 * unbind. It has only the two-argument form because a holder has no window, so the row's item view
 * serves as the root. A second unbind throws IllegalStateException.
 */
package com.cyvenix.efj.view.impl.activity.onlineExclusive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class OnlineExclusiveAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private OnlineExclusiveAdapter.MyViewHolder target;

    @UiThread
    public OnlineExclusiveAdapter$MyViewHolder_ViewBinding(OnlineExclusiveAdapter.MyViewHolder target, View source) {
        this.target = target;

        // The row layout must contain an ImageView with id iv_cp, or creating the holder fails.
        target.iv_cp = Utils.findRequiredViewAsType(source, R.id.iv_cp, "field 'iv_cp'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineExclusiveAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_cp = null;
    }
}
