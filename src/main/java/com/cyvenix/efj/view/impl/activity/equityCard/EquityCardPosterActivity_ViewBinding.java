/*
 * Binds the poster ImageView and routes taps on the save and share texts to
 * EquityCardPosterActivity.performClick, then undoes both on unbind.
 */
package com.cyvenix.efj.view.impl.activity.equityCard;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class EquityCardPosterActivity_ViewBinding implements Unbinder {
    private EquityCardPosterActivity target;

    /**
     * Kept so unbind can remove the click listeners; view2131297678 holds the save view and
     * view2131297679 holds the share view.
     */
    private View view2131297678;
    private View view2131297679;

    @UiThread
    public EquityCardPosterActivity_ViewBinding(EquityCardPosterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EquityCardPosterActivity_ViewBinding(final EquityCardPosterActivity target, View source) {
        this.target = target;

        View view;
        // The image view is required, so binding fails at once if the layout does not contain it
        // as an ImageView.
        target.mMDImg = Utils.findRequiredViewAsType(source, R.id.iv_moment_detail, "field 'mMDImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_moment_detail_save, "method 'performClick'");
        view2131297678 = view;
        // DebouncingOnClickListener ignores a repeat tap that comes within a very short time, so a
        // quick double tap does not start two saves or two shares.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.performClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_moment_detail_share, "method 'performClick'");
        view2131297679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.performClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        EquityCardPosterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMDImg = null;

        // Listeners are cleared before the references are dropped, so the views no longer call
        // into the released activity.
        view2131297678.setOnClickListener(null);
        view2131297678 = null;
        view2131297679.setOnClickListener(null);
        view2131297679 = null;
    }
}
