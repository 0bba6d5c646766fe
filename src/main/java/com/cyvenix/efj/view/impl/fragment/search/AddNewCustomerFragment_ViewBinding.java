/*
 * Binds AddNewCustomerFragment's name, sex and birthday rows, their three text views, the
 * add-policy section, the policy list and the submit button. Clicks on the three rows, the
 * add-policy section and submit go to the fragment's onClick. A single debouncing listener
 * instance is shared by all five clickable views. unbind nulls the nine fields, detaches all five
 * listeners and throws on a second call.
 */
package com.cyvenix.efj.view.impl.fragment.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class AddNewCustomerFragment_ViewBinding implements Unbinder {
  private AddNewCustomerFragment target;

  private View viewRlName;
  private View viewRlSex;
  private View viewRlBirthday;
  private View viewAddPolicyInfo;
  private View viewBtnSubmit;

  public AddNewCustomerFragment_ViewBinding(final AddNewCustomerFragment target, View source) {
    this.target = target;

    View view;
    // One listener serves every clickable view; onClick tells them apart by view id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    // When setFormEnabled disables a row, Android stops delivering that row's clicks, so the
    // shared listener no longer fires for it.
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rl_name' and method 'onClick'");
    target.rl_name = Utils.castView(view, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    viewRlName = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rl_sex' and method 'onClick'");
    target.rl_sex = Utils.castView(view, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    viewRlSex = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rl_birthday' and method 'onClick'");
    target.rl_birthday = Utils.castView(view, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    viewRlBirthday = view;
    view.setOnClickListener(click);
    // The three text views get no listener of their own; only their values and colours are changed
    // by the fragment.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_policy_info, "field 'add_policy_info' and method 'onClick'");
    target.add_policy_info = Utils.castView(view, R.id.add_policy_info, "field 'add_policy_info'", LinearLayout.class);
    viewAddPolicyInfo = view;
    view.setOnClickListener(click);
    // The list has no click wiring here; long presses on its items are handled by the adapter
    // listener set in the fragment.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    AddNewCustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a repeated unbind reaches the exception above instead of
    // clearing the fields twice.
    this.target = null;

    target.rl_name = null;
    target.rl_sex = null;
    target.rl_birthday = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_birthday = null;
    target.add_policy_info = null;
    target.recyclerView = null;
    target.btn_submit = null;

    // All five views drop the shared listener, so none of the released views keeps the fragment
    // reachable through it.
    viewRlName.setOnClickListener(null);
    viewRlName = null;
    viewRlSex.setOnClickListener(null);
    viewRlSex = null;
    viewRlBirthday.setOnClickListener(null);
    viewRlBirthday = null;
    viewAddPolicyInfo.setOnClickListener(null);
    viewAddPolicyInfo = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
