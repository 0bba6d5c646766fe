/*
 * Connects a CardListAdapter.MyViewHolder to the plain view and the two TextViews of its row by
 * id, and clears those fields again on unbind.
 */
package com.cyvenix.efj.modle.equityCard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class CardListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CardListAdapter.MyViewHolder target;

  public CardListAdapter$MyViewHolder_ViewBinding(CardListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // view is looked up without a type check, while the TextView lookups throw when the id is
    // missing or the view has another type.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tv_card_no = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tv_card_no'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  public void unbind() {
    CardListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.tv_card_no = null;
    target.tv_status = null;
  }
}
