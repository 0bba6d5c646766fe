/*
 * Looks up the clock-in screen's views in a root view and stores them in the activity's
 * package-visible fields. Clicks on the two buttons and the two record rows all go to the
 * activity's single onClick(View), which must tell them apart by view id. Each instance holds its
 * target from construction until unbind(). unbind() clears every field it filled and detaches the
 * four click listeners, and it may run only once.
 */
package com.cyvenix.efj.view.impl.activity.clockIn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.cyvenix.efj.R;

public class ClockInMainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); the null check there is what makes a second call fail.
     */
    private ClockInMainActivity target;

    /**
     * Each clickable view is kept only so unbind() can remove its listener; these fields are read
     * nowhere but the constructor and unbind().
     */
    private View view2131296358;
    private View view2131296417;
    private View view2131296838;
    private View view2131296953;

    /**
     * The window's decor view is the search root, so the activity's content must already be set
     * before this runs, or the required lookups fail.
     */
    public ClockInMainActivity_ViewBinding(ClockInMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClockInMainActivity_ViewBinding(final ClockInMainActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is missing or the
        // view has another type, so a layout that drops any of these ids breaks the screen at bind
        // time.
        target.tc_time = Utils.findRequiredViewAsType(source, R.id.tc_time, "field 'tc_time'", TextClock.class);
        target.tv_agentCode = Utils.findRequiredViewAsType(source, R.id.tv_agentCode, "field 'tv_agentCode'", TextView.class);
        target.tv_longitude = Utils.findRequiredViewAsType(source, R.id.tv_longitude, "field 'tv_longitude'", TextView.class);
        target.tv_latitude = Utils.findRequiredViewAsType(source, R.id.tv_latitude, "field 'tv_latitude'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        // For clickable views the plain View is fetched first, then cast for the field, then kept
        // and given a listener; the same local is reused for all four.
        view = Utils.findRequiredView(source, R.id.btn_clockin, "field 'btn_clockin' and method 'onClick'");
        target.btn_clockin = Utils.castView(view, R.id.btn_clockin, "field 'btn_clockin'", Button.class);
        view2131296358 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so rapid taps
        // reach target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_visit, "field 'btn_visit' and method 'onClick'");
        target.btn_visit = Utils.castView(view, R.id.btn_visit, "field 'btn_visit'", Button.class);
        view2131296417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clockin_rec, "field 'll_clockin_rec' and method 'onClick'");
        target.ll_clockin_rec = Utils.castView(view, R.id.ll_clockin_rec, "field 'll_clockin_rec'", LinearLayout.class);
        view2131296838 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_visit_rec, "field 'll_visit_rec' and method 'onClick'");
        target.ll_visit_rec = Utils.castView(view, R.id.ll_visit_rec, "field 'll_visit_rec'", LinearLayout.class);
        view2131296953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv_point = Utils.findRequiredViewAsType(source, R.id.rv_point, "field 'rv_point'", RecyclerView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    }

    @Override
    public void unbind() {
        ClockInMainActivity target = this.target;
        // Guards against a second unbind: target is cleared right after this check, so any repeat
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tc_time = null;
        target.tv_agentCode = null;
        target.tv_longitude = null;
        target.tv_latitude = null;
        target.mMapView = null;
        target.btn_clockin = null;
        target.btn_visit = null;
        target.ll_clockin_rec = null;
        target.ll_visit_rec = null;
        target.rv_point = null;
        target.tv_no_data = null;
        target.et_search = null;

        // Listeners are removed after the activity fields are nulled; the stored views are what
        // still make that possible.
        view2131296358.setOnClickListener(null);
        view2131296358 = null;
        view2131296417.setOnClickListener(null);
        view2131296417 = null;
        view2131296838.setOnClickListener(null);
        view2131296838 = null;
        view2131296953.setOnClickListener(null);
        view2131296953 = null;
    }
}
