/*
 * Wires MsgRemindActivity to its layout by filling thirteen view fields by id and attaching a
 * debouncing click listener to six of them. Each listener forwards the clicked view to the
 * activity's performClick, which must tell the buttons apart by view id. The six clickable views
 * are also kept in fields of this object, so unbind can detach their listeners after clearing the
 * activity's fields. Calling unbind a second time throws.
 */
package com.cyvenix.efj.view.impl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgRemindActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null marks bindings that are already cleared.
     */
    private MsgRemindActivity target;

    /**
     * This field and the next five keep the six clickable views only so that unbind can remove
     * their listeners.
     */
    private View view2131296837;

    private View view2131296823;

    private View view2131296888;

    private View view2131297027;

    private View view2131297020;

    private View view2131296887;

    @UiThread
    public MsgRemindActivity_ViewBinding(MsgRemindActivity target) {
        // Uses the activity's whole decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgRemindActivity_ViewBinding(final MsgRemindActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the id is absent, and castView throws
        // if the view is not a LinearLayout; the description string names the field and method in
        // that message.
        view = Utils.findRequiredView(source, R.id.ll_clear_unread, "field 'll_clear_unread' and method 'performClick'");
        target.ll_clear_unread = Utils.castView(view, R.id.ll_clear_unread, "field 'll_clear_unread'", LinearLayout.class);
        view2131296837 = view;
        // ButterKnife's DebouncingOnClickListener ignores further debounced clicks until the main
        // thread runs the re-enable step it posts, so a fast double tap calls performClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.performClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_batch_handle, "field 'll_batch_handle' and method 'performClick'");
        target.ll_batch_handle = Utils.castView(view, R.id.ll_batch_handle, "field 'll_batch_handle'", LinearLayout.class);
        view2131296823 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.performClick(clicked);
            }
        });
        // Views without click handling are bound by a type-checked lookup only.
        target.tv_batch_handle = Utils.findRequiredViewAsType(source, R.id.tv_batch_handle, "field 'tv_batch_handle'", TextView.class);
        target.smartRefresh_msg = Utils.findRequiredViewAsType(source, R.id.smartRefresh_msg, "field 'smartRefresh_msg'", SmartRefreshLayout.class);
        target.rv_msg_list = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'rv_msg_list'", RecyclerView.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty_root, "field 'mLlEmpty'", LinearLayout.class);
        target.mBottomAll = Utils.findRequiredViewAsType(source, R.id.ll_msg_bottom_all, "field 'mBottomAll'", LinearLayout.class);
        // The select-all row follows the same pattern: looked up, type-checked, stored, and routed
        // to performClick.
        view = Utils.findRequiredView(source, R.id.ll_msg_select_all, "field 'mSelectAll' and method 'performClick'");
        target.mSelectAll = Utils.castView(view, R.id.ll_msg_select_all, "field 'mSelectAll'", LinearLayout.class);
        view2131296888 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.performClick(clicked);
            }
        });
        target.mImgSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_msg_select_all, "field 'mImgSelectAll'", ImageView.class);
        // Read-all and delete-all are TextViews, so castView checks for TextView here.
        view = Utils.findRequiredView(source, R.id.msg_read_all, "field 'mReadAll' and method 'performClick'");
        target.mReadAll = Utils.castView(view, R.id.msg_read_all, "field 'mReadAll'", TextView.class);
        view2131297027 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.performClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.msg_delete_all, "field 'mDeleteAll' and method 'performClick'");
        target.mDeleteAll = Utils.castView(view, R.id.msg_delete_all, "field 'mDeleteAll'", TextView.class);
        view2131297020 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.performClick(clicked);
            }
        });
        target.mTvMsgSelect = Utils.findRequiredViewAsType(source, R.id.tv_msg_select, "field 'mTvMsgSelect'", TextView.class);
        // The select row is the last of the six views routed to performClick.
        view = Utils.findRequiredView(source, R.id.ll_msg_select, "field 'mLlMsgSelct' and method 'performClick'");
        target.mLlMsgSelct = Utils.castView(view, R.id.ll_msg_select, "field 'mLlMsgSelct'", LinearLayout.class);
        view2131296887 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.performClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local variable because the field is nulled before the activity's fields are
        // cleared.
        MsgRemindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the activity's references to the bound views.
        target.ll_clear_unread = null;
        target.ll_batch_handle = null;
        target.tv_batch_handle = null;
        target.smartRefresh_msg = null;
        target.rv_msg_list = null;
        target.mLlEmpty = null;
        target.mBottomAll = null;
        target.mSelectAll = null;
        target.mImgSelectAll = null;
        target.mReadAll = null;
        target.mDeleteAll = null;
        target.mTvMsgSelect = null;
        target.mLlMsgSelct = null;

        // Removing each listener also releases the anonymous listener objects that hold target.
        view2131296837.setOnClickListener(null);
        view2131296837 = null;
        view2131296823.setOnClickListener(null);
        view2131296823 = null;
        view2131296888.setOnClickListener(null);
        view2131296888 = null;
        view2131297027.setOnClickListener(null);
        view2131297027 = null;
        view2131297020.setOnClickListener(null);
        view2131297020 = null;
        view2131296887.setOnClickListener(null);
        view2131296887 = null;
    }
}
