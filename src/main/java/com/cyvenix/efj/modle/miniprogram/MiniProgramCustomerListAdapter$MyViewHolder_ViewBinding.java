/*
 * Connects the four views of a MiniProgramCustomerListAdapter row holder. The constructor looks
 * each id up under source and assigns it to the holder field. unbind clears those fields and drops
 * the holder reference.
 */
package com.cyvenix.efj.modle.miniprogram;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.cyvenix.efj.view.widget.RoundImageView;

public class MiniProgramCustomerListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MiniProgramCustomerListAdapter.MyViewHolder target;

  @UiThread
  public MiniProgramCustomerListAdapter$MyViewHolder_ViewBinding(MiniProgramCustomerListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // naming the field in the message.
    target.iv_wxphoto = Utils.findRequiredViewAsType(source, R.id.iv_wxphoto, "field 'iv_wxphoto'", RoundImageView.class);
    target.tv_wxnickname = Utils.findRequiredViewAsType(source, R.id.tv_wxnickname, "field 'tv_wxnickname'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_telephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tv_telephone'", TextView.class);
  }

  @Override
  public void unbind() {
    MiniProgramCustomerListAdapter.MyViewHolder target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_wxphoto = null;
    target.tv_wxnickname = null;
    target.tv_name = null;
    target.tv_telephone = null;
  }
}
