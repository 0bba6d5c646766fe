/*
 * Wires a CustomFileFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the fragment. On six of those views it also
 * attaches a debouncing click listener that forwards taps to the fragment's onClick. The clickable
 * views are kept here as well, so unbind can later detach their listeners. The constructor runs
 * first; unbind may then be called once to clear the fragment's view fields and the listeners, and
 * a second call throws.
 */
package com.cyvenix.efj.view.impl.fragment.policy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class CustomFileFragment_ViewBinding implements Unbinder {

    /**
     * The fragment whose fields are filled in. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private CustomFileFragment target;
    private View clickableAddFamily;
    private View clickableOtherInfo;
    private View clickableIncome;
    private View clickableInterest;
    private View clickableOther;
    private View clickableSubmit;

    /**
     * Views are resolved in a fixed order. The lookup and cast helpers throw if rootView lacks an
     * id or the view has the wrong class, so a layout missing any of these ids fails here rather
     * than later with a null field. The description strings only feed those error messages.
     */
    public CustomFileFragment_ViewBinding(final CustomFileFragment target, View rootView) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(rootView, R.id.add_family,
                "field 'add_family' and method 'onClick'");
        target.add_family = Utils.castView(view, R.id.add_family,
                "field 'add_family'", LinearLayout.class);
        // Kept so unbind can detach the listener, since unbind nulls the fragment's own field for
        // this view first.
        clickableAddFamily = view;
        // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on a later
        // main-thread pass, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All six clickable views share this one handler, so onClick has to tell them
                // apart by the id of clickedView.
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(rootView, R.id.ll_other_info,
                "field 'll_other_info' and method 'onClick'");
        target.ll_other_info = Utils.castView(view, R.id.ll_other_info,
                "field 'll_other_info'", LinearLayout.class);
        clickableOtherInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Only looked up and typed, with no listener, because it is not one of the click targets.
        target.ll_dynamic = Utils.findRequiredViewAsType(rootView, R.id.ll_dynamic,
                "field 'll_dynamic'", LinearLayout.class);
        view = Utils.findRequiredView(rootView, R.id.relative_income,
                "field 'relative_income' and method 'onClick'");
        target.relative_income = Utils.castView(view, R.id.relative_income,
                "field 'relative_income'", RelativeLayout.class);
        clickableIncome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(rootView, R.id.relative_interest,
                "field 'relative_interest' and method 'onClick'");
        target.relative_interest = Utils.castView(view, R.id.relative_interest,
                "field 'relative_interest'", RelativeLayout.class);
        clickableInterest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(rootView, R.id.relative_other,
                "field 'relative_other' and method 'onClick'");
        target.relative_other = Utils.castView(view, R.id.relative_other,
                "field 'relative_other'", RelativeLayout.class);
        clickableOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The text views are bound as plain fields with no listeners.
        target.tv_income = Utils.findRequiredViewAsType(rootView, R.id.tv_income,
                "field 'tv_income'", TextView.class);
        target.tv_interest = Utils.findRequiredViewAsType(rootView, R.id.tv_interest,
                "field 'tv_interest'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(rootView, R.id.tv_name,
                "field 'tv_name'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(rootView, R.id.tv_sex,
                "field 'tv_sex'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(rootView, R.id.tv_phone,
                "field 'tv_phone'", TextView.class);
        target.tv_birthday = Utils.findRequiredViewAsType(rootView, R.id.tv_birthday,
                "field 'tv_birthday'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(rootView, R.id.tv_address,
                "field 'tv_address'", TextView.class);
        target.tv_other = Utils.findRequiredViewAsType(rootView, R.id.tv_other,
                "field 'tv_other'", TextView.class);
        // The submit view is cast as a RelativeLayout; if the layout declares a different view
        // class for this id, the cast helper throws.
        view = Utils.findRequiredView(rootView, R.id.submit,
                "field 'submit' and method 'onClick'");
        target.submit = Utils.castView(view, R.id.submit,
                "field 'submit'", RelativeLayout.class);
        clickableSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The three recyclers are only bound here; this class sets no adapter or layout manager on
        // them.
        target.policyRecycler = Utils.findRequiredViewAsType(rootView, R.id.policy_recycler,
                "field 'policyRecycler'", RecyclerView.class);
        target.familyRecycler = Utils.findRequiredViewAsType(rootView, R.id.family_recycler,
                "field 'familyRecycler'", RecyclerView.class);
        target.otherRecycler = Utils.findRequiredViewAsType(rootView, R.id.other_recycler,
                "field 'otherRecycler'", RecyclerView.class);
    }

    /**
     * Cuts the links between the fragment and its views, so the fragment no longer holds views
     * once they are released.
     */
    @Override
    public void unbind() {
        CustomFileFragment target = this.target;
        // A null target means unbind already ran. Throwing makes a double release visible, instead
        // of failing on the already-null clickable fields below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fragment's fields, so any later call finds the bindings already
        // released.
        this.target = null;
        target.add_family = null;
        target.ll_other_info = null;
        target.ll_dynamic = null;
        target.relative_income = null;
        target.relative_interest = null;
        target.relative_other = null;
        target.tv_income = null;
        target.tv_interest = null;
        target.tv_name = null;
        target.tv_sex = null;
        target.tv_phone = null;
        target.tv_birthday = null;
        target.tv_address = null;
        target.tv_other = null;
        target.submit = null;
        target.policyRecycler = null;
        target.familyRecycler = null;
        target.otherRecycler = null;

        // Removing each listener drops the anonymous class's reference to the fragment, which the
        // view could otherwise keep alive.
        clickableAddFamily.setOnClickListener(null);
        clickableAddFamily = null;
        clickableOtherInfo.setOnClickListener(null);
        clickableOtherInfo = null;
        clickableIncome.setOnClickListener(null);
        clickableIncome = null;
        clickableInterest.setOnClickListener(null);
        clickableInterest = null;
        clickableOther.setOnClickListener(null);
        clickableOther = null;
        clickableSubmit.setOnClickListener(null);
        clickableSubmit = null;
    }
}
