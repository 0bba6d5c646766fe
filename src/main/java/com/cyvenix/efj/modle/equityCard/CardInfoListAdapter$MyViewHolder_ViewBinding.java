/*
 * Connects a CardInfoListAdapter.MyViewHolder to the seven TextViews in its row layout and later
 * disconnects them. ButterKnife.bind in the holder's constructor creates this object, and its
 * constructor looks each view up by id in source and assigns it to the matching field.
 */
package com.cyvenix.efj.modle.equityCard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class CardInfoListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CardInfoListAdapter.MyViewHolder target;

  public CardInfoListAdapter$MyViewHolder_ViewBinding(CardInfoListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from
    // source or the view is not a TextView.
    target.tv_card_no = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tv_card_no'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_last_time = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tv_last_time'", TextView.class);
  }

  @Override
  public void unbind() {
    CardInfoListAdapter.MyViewHolder target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_card_no = null;
    target.tv_status = null;
    target.tv_name = null;
    target.tv_gender = null;
    target.tv_phone = null;
    target.tv_num = null;
    target.tv_last_time = null;
  }
}
