/*
 * Fills the five view fields of a HistoryReportAdapter.BodyHolder from an inflated row and clears
 * them again. The constructor finds each view by id under source and stores it straight into the
 * holder. unbind() nulls those same fields and its own target, so it works only once.
 */
package com.cyvenix.efj.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class HistoryReportAdapter$BodyHolder_ViewBinding implements Unbinder {
    private HistoryReportAdapter.BodyHolder target;

    public HistoryReportAdapter$BodyHolder_ViewBinding(HistoryReportAdapter.BodyHolder target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a TextView; the quoted field name is used
        // only in that error message.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mImgBody1 = Utils.findRequiredViewAsType(source, R.id.img_body1, "field 'mImgBody1'", ImageView.class);
        target.mImgBody2 = Utils.findRequiredViewAsType(source, R.id.img_body2, "field 'mImgBody2'", ImageView.class);
        target.mImgBody3 = Utils.findRequiredViewAsType(source, R.id.img_body3, "field 'mImgBody3'", ImageView.class);
    }

    @Override
    public void unbind() {
        HistoryReportAdapter.BodyHolder target = this.target;
        // A null target means the fields were already released, so a second unbind() ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvTime = null;
        target.mImgBody1 = null;
        target.mImgBody2 = null;
        target.mImgBody3 = null;
    }
}
