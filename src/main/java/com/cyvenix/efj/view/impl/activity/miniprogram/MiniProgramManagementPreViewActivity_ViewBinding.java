/*
 * Binds thirteen views from the mini-program preview layout into the fields of
 * MiniProgramManagementPreViewActivity, and unbind clears them again. The one-argument constructor
 * looks the views up under the activity window's decor view. The two-argument constructor accepts
 * any root view. Each lookup throws if an id is missing or the view has a different type, so the
 * layout must contain every one of these views. unbind may run only once: it drops the target
 * reference before nulling the fields, so a second call fails.
 */
package com.cyvenix.efj.view.impl.activity.miniprogram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.cyvenix.efj.view.widget.RoundImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MiniProgramManagementPreViewActivity_ViewBinding implements Unbinder {
    /**
     * Refers to the activity until unbind runs. A null value marks the binding as already cleared.
     */
    private MiniProgramManagementPreViewActivity target;

    @UiThread
    public MiniProgramManagementPreViewActivity_ViewBinding(MiniProgramManagementPreViewActivity target) {
        // The lookups below only succeed once the layout holding these ids has been set as the
        // window's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MiniProgramManagementPreViewActivity_ViewBinding(MiniProgramManagementPreViewActivity target, View source) {
        this.target = target;

        // Each call finds the view by id under source and casts it to the given class. The quoted
        // text names the field in the exception message when the view is missing or has the wrong
        // type.
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", RoundImageView.class);
        target.tv_agentName = Utils.findRequiredViewAsType(source, R.id.tv_agentName, "field 'tv_agentName'", TextView.class);
        target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
        target.tv_working_seniority = Utils.findRequiredViewAsType(source, R.id.tv_working_seniority, "field 'tv_working_seniority'", TextView.class);
        target.tv_depart = Utils.findRequiredViewAsType(source, R.id.tv_depart, "field 'tv_depart'", TextView.class);
        target.iv_telephone = Utils.findRequiredViewAsType(source, R.id.iv_telephone, "field 'iv_telephone'", ImageView.class);
        target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
        target.rv_credentials = Utils.findRequiredViewAsType(source, R.id.rv_credentials, "field 'rv_credentials'", RecyclerView.class);
        target.rl_add_credentials = Utils.findRequiredViewAsType(source, R.id.rl_add_credentials, "field 'rl_add_credentials'", RelativeLayout.class);
        target.ll_credentials = Utils.findRequiredViewAsType(source, R.id.ll_credentials, "field 'll_credentials'", LinearLayout.class);
        target.tv_personal_profile = Utils.findRequiredViewAsType(source, R.id.tv_personal_profile, "field 'tv_personal_profile'", TextView.class);
        target.tv_company_profile = Utils.findRequiredViewAsType(source, R.id.tv_company_profile, "field 'tv_company_profile'", TextView.class);
        target.fl_tag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'fl_tag'", TagFlowLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MiniProgramManagementPreViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so the check above rejects any later call.
        this.target = null;

        // Nulling the fields stops the activity from keeping references to views of a layout that
        // is being discarded.
        target.iv_image = null;
        target.tv_agentName = null;
        target.tv_position = null;
        target.tv_working_seniority = null;
        target.tv_depart = null;
        target.iv_telephone = null;
        target.iv_wechat = null;
        target.rv_credentials = null;
        target.rl_add_credentials = null;
        target.ll_credentials = null;
        target.tv_personal_profile = null;
        target.tv_company_profile = null;
        target.fl_tag = null;
    }
}
