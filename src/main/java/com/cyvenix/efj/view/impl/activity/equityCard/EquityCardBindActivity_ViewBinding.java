/*
 * Looks up the eight views of the card binding screen in its layout and stores them in
 * EquityCardBindActivity's fields, then sets those fields to null on unbind.
 */
package com.cyvenix.efj.view.impl.activity.equityCard;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class EquityCardBindActivity_ViewBinding implements Unbinder {
    private EquityCardBindActivity target;

    @UiThread
    public EquityCardBindActivity_ViewBinding(EquityCardBindActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EquityCardBindActivity_ViewBinding(EquityCardBindActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has another type. That
        // guarantees the fields used later are non-null, such as btn_bind, which gets its listener
        // in initBodyView, and rv_card_list, which gets its adapter there.
        target.cv_bind_card = Utils.findRequiredViewAsType(source, R.id.cv_bind_card, "field 'cv_bind_card'", CardView.class);
        target.tv_agentCode = Utils.findRequiredViewAsType(source, R.id.tv_agentCode, "field 'tv_agentCode'", TextView.class);
        target.et_card_no = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'et_card_no'", EditText.class);
        target.btn_bind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btn_bind'", Button.class);
        target.cv_card_list = Utils.findRequiredViewAsType(source, R.id.cv_card_list, "field 'cv_card_list'", CardView.class);
        target.tv_card_num = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tv_card_num'", TextView.class);
        target.rv_card_list = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'rv_card_list'", RecyclerView.class);
        target.tv_norecord = Utils.findRequiredViewAsType(source, R.id.tv_norecord, "field 'tv_norecord'", TextView.class);
    }

    @Override
    public void unbind() {
        EquityCardBindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind is caught by the check above.
        this.target = null;

        // Setting every field to null releases the views, so the activity no longer holds them
        // after unbind.
        target.cv_bind_card = null;
        target.tv_agentCode = null;
        target.et_card_no = null;
        target.btn_bind = null;
        target.cv_card_list = null;
        target.tv_card_num = null;
        target.rv_card_list = null;
        target.tv_norecord = null;
    }
}
