/*
 * Looks up the views of a YzyhActivity layout by resource id and stores them in the activity's
 * fields, then clears those fields again on unbind. The one-argument constructor uses the window's
 * decor view as the lookup root. The fields are usable only after construction, and unbind
 * succeeds just once.
 */
package com.cyvenix.efj.view.impl.activity.operatinginstructions;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class YzyhActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so null here marks the bindings as already
     * cleared.
     */
    private YzyhActivity target;

    public YzyhActivity_ViewBinding(YzyhActivity target) {
        // Delegates with the window's root view, so every id is searched across the activity's
        // whole layout, which must already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: a missing id or a view of another class throws, naming the quoted
     * field in the message.
     */
    public YzyhActivity_ViewBinding(YzyhActivity target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.ll_empty_moment = Utils.findRequiredViewAsType(source, R.id.ll_empty_moment, "field 'll_empty_moment'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.rv_title1 = Utils.findRequiredViewAsType(source, R.id.rv_title1, "field 'rv_title1'", RecyclerView.class);
        target.iv_title1_more = Utils.findRequiredViewAsType(source, R.id.iv_title1_more, "field 'iv_title1_more'", ImageView.class);
        target.rv_title2 = Utils.findRequiredViewAsType(source, R.id.rv_title2, "field 'rv_title2'", RecyclerView.class);
        target.iv_title2_more = Utils.findRequiredViewAsType(source, R.id.iv_title2_more, "field 'iv_title2_more'", ImageView.class);
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        YzyhActivity target = this.target;
        // A second unbind finds target null and fails here instead of silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references keeps the activity from holding views after unbinding.
        target.banner = null;
        target.ll_title = null;
        target.ll_empty_moment = null;
        target.mTvTitle = null;
        target.rv_title1 = null;
        target.iv_title1_more = null;
        target.rv_title2 = null;
        target.iv_title2_more = null;
        target.rv_content = null;
        target.refreshLayout = null;
    }
}
