/*
 * Binds the five views of MsgDetailActivity by id into its fields and clears them again on unbind;
 * no click listeners are set here.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class MsgDetailActivity_ViewBinding implements Unbinder {
    private MsgDetailActivity target;

    @UiThread
    public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
        // Looks up views in the activity's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgDetailActivity_ViewBinding(MsgDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is missing or the view has another
        // type, and the message names the field.
        target.msg_detail_title = Utils.findRequiredViewAsType(source, R.id.msg_detail_title, "field 'msg_detail_title'", TextView.class);
        target.msg_detail_date = Utils.findRequiredViewAsType(source, R.id.msg_detail_date, "field 'msg_detail_date'", TextView.class);
        target.msg_detail_des = Utils.findRequiredViewAsType(source, R.id.msg_detail_des, "field 'msg_detail_des'", TextView.class);
        target.msg_detail_link_bottom = Utils.findRequiredViewAsType(source, R.id.msg_detail_link_bottom, "field 'msg_detail_link_bottom'", LinearLayout.class);
        target.msg_detail_look = Utils.findRequiredViewAsType(source, R.id.msg_detail_look, "field 'msg_detail_look'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgDetailActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msg_detail_title = null;
        target.msg_detail_date = null;
        target.msg_detail_des = null;
        target.msg_detail_link_bottom = null;
        target.msg_detail_look = null;
    }
}
