/*
 * Finds the attendance record screen's views in a root view and assigns seven activity fields.
 * Debounced listeners forward clicks on the year-month header and on the tv_lift and tv_r views to
 * the activity's onClick(View). The last two views are fetched only for their listeners and are
 * stored in no field. unbind() may run once: it clears the fields, detaches the three listeners,
 * and any later call throws.
 */
package com.cyvenix.efj.view.impl.activity.clockIn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClockInRecordActivity_ViewBinding implements Unbinder {
    private ClockInRecordActivity target;

    private View view2131297838;
    private View view2131297640;
    private View view2131297736;

    /**
     * The decor view is the search root, so this constructor works only after the activity has set
     * its content.
     */
    public ClockInRecordActivity_ViewBinding(ClockInRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClockInRecordActivity_ViewBinding(final ClockInRecordActivity target, View source) {
        this.target = target;

        View view;
        target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
        target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
        // The avatar field qtchuqin is filled from the img_head id, so field name and layout id
        // differ here.
        target.qtchuqin = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'qtchuqin'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_yearmouth, "field 'tv_yearmouth' and method 'onClick'");
        target.tv_yearmouth = Utils.castView(view, R.id.tv_yearmouth, "field 'tv_yearmouth'", TextView.class);
        view2131297838 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Likewise, mRecyclerview is filled from the recyclerView id.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerview'", RecyclerView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_gh = Utils.findRequiredViewAsType(source, R.id.tv_gh, "field 'tv_gh'", TextView.class);
        // The description names only the method because no field receives this view; a missing id
        // still makes the lookup fail.
        view = Utils.findRequiredView(source, R.id.tv_lift, "method 'onClick'");
        view2131297640 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_r, "method 'onClick'");
        view2131297736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClockInRecordActivity target = this.target;
        // Clearing target right after this check makes a repeat unbind throw instead of touching
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_week = null;
        target.tv_year = null;
        target.qtchuqin = null;
        target.tv_yearmouth = null;
        target.mRecyclerview = null;
        target.tv_name = null;
        target.tv_gh = null;

        // The three stored views are the only handles left to the clickable views, so they are
        // used to remove the listeners after the fields are cleared.
        view2131297838.setOnClickListener(null);
        view2131297838 = null;
        view2131297640.setOnClickListener(null);
        view2131297640 = null;
        view2131297736.setOnClickListener(null);
        view2131297736 = null;
    }
}
