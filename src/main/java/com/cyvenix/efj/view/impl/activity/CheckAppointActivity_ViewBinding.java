/*
 * Binds the views of CheckAppointActivity: the constructor finds each required view under the
 * given root, casts it, and writes it into the activity's fields. It also attaches ButterKnife
 * debouncing listeners to the two layouts, which forward the clicked view to performClick. Those
 * two views are kept here so that unbind can detach the listeners. unbind clears every bound field
 * and can succeed only once per binding.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class CheckAppointActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind, which sets it to null to mark the binding as
     * cleared.
     */
    private CheckAppointActivity target;

    /**
     * These are held only so that unbind can remove the click listeners.
     */
    private View llCheckAppointView;
    private View llCheckQueryView;

    @UiThread
    public CheckAppointActivity_ViewBinding(CheckAppointActivity target) {
        // Uses the window's decor view as the root, so every view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckAppointActivity_ViewBinding(final CheckAppointActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not present under source; the description string is
        // used in that error.
        view = Utils.findRequiredView(source, R.id.ll_check_appoint, "field 'll_check_appoint' and method 'performClick'");
        target.ll_check_appoint = Utils.castView(view, R.id.ll_check_appoint, "field 'll_check_appoint'", LinearLayout.class);
        llCheckAppointView = view;
        // The debouncing listener filters repeated clicks before doClick passes the view to
        // performClick, which branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.performClick(p0);
            }
        });

        // The image views are bound only; they get no listener.
        target.iv_check_appoint = Utils.findRequiredViewAsType(source, R.id.iv_check_appoint, "field 'iv_check_appoint'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_check_query, "field 'll_check_query' and method 'performClick'");
        target.ll_check_query = Utils.castView(view, R.id.ll_check_query, "field 'll_check_query'", LinearLayout.class);
        llCheckQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.performClick(p0);
            }
        });

        target.iv_check_query = Utils.findRequiredViewAsType(source, R.id.iv_check_query, "field 'iv_check_query'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckAppointActivity target = this.target;
        // A second call to unbind throws instead of silently clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ll_check_appoint = null;
        target.iv_check_appoint = null;
        target.ll_check_query = null;
        target.iv_check_query = null;

        // The listeners capture target, so they are removed so that the views no longer reference
        // the activity.
        llCheckAppointView.setOnClickListener(null);
        llCheckAppointView = null;
        llCheckQueryView.setOnClickListener(null);
        llCheckQueryView = null;
    }
}
