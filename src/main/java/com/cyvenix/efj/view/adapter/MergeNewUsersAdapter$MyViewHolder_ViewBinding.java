/*
 * Fills the four view fields of a MergeNewUsersAdapter.MyViewHolder, each found by id under
 * source. unbind() nulls those fields and its own target, so a second call throws
 * IllegalStateException.
 */
package com.cyvenix.efj.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class MergeNewUsersAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private MergeNewUsersAdapter.MyViewHolder target;

    public MergeNewUsersAdapter$MyViewHolder_ViewBinding(MergeNewUsersAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        // The checkbox field is filled from the view with id radio, so the layout must put an
        // ImageView under that id or the lookup throws.
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.radio, "field 'checkbox'", ImageView.class);
    }

    @Override
    public void unbind() {
        MergeNewUsersAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_sex = null;
        target.tv_birthday = null;
        target.checkbox = null;
    }
}
