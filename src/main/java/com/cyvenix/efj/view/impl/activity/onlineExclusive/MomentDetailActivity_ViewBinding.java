/*
 * Connects MomentDetailActivity's image field and its save and share buttons to the layout. Both
 * buttons forward clicks to performClick with the clicked view, so that one method serves both and
 * tells them apart by id. The two button views are kept so that unbind can remove their listeners.
 */
package com.cyvenix.efj.view.impl.activity.onlineExclusive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class MomentDetailActivity_ViewBinding implements Unbinder {
    private MomentDetailActivity target;

    /**
     * Holds the save button. view61aa below holds the share button. Both are kept only so unbind
     * can detach them.
     */
    private View view4ae5;
    private View view61aa;

    @UiThread
    public MomentDetailActivity_ViewBinding(MomentDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MomentDetailActivity_ViewBinding(final MomentDetailActivity target, View source) {
        this.target = target;

        target.mMDImg = Utils.findRequiredViewAsType(source, R.id.iv_moment_detail, "field 'mMDImg'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_moment_detail_save, "method 'performClick'");
        view4ae5 = view;
        // DebouncingOnClickListener filters taps that come in quick succession, so a double tap
        // does not run performClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.performClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_moment_detail_share, "method 'performClick'");
        view61aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.performClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        MomentDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMDImg = null;

        // Removing the listeners stops the buttons from calling into the activity after unbind.
        view4ae5.setOnClickListener(null);
        view4ae5 = null;
        view61aa.setOnClickListener(null);
        view61aa = null;
    }
}
