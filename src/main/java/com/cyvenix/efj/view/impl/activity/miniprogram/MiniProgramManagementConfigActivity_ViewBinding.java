/*
 * Looks up the config screen's views under a root view and writes them into
 * MiniProgramManagementConfigActivity's package-private fields. unbind nulls those fields and
 * allows only one call. The views fall into groups: a header with back controls, head portrait and
 * agent details; a photo slot and a QR code slot, each with an image, a delete icon and an add
 * container; a tag flow layout; a credentials list; a profile text box with a counter; and three
 * action buttons. The constructor must run on the UI thread after the layout is set, because each
 * lookup needs its view to exist.
 */
package com.cyvenix.efj.view.impl.activity.miniprogram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;
import com.cyvenix.efj.view.widget.RoundImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds a single target, which unbind releases.
 */
public class MiniProgramManagementConfigActivity_ViewBinding implements Unbinder {
  private MiniProgramManagementConfigActivity target;

  @UiThread
  public MiniProgramManagementConfigActivity_ViewBinding(
      MiniProgramManagementConfigActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiniProgramManagementConfigActivity_ViewBinding(MiniProgramManagementConfigActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the given type, so the layout must
    // hold all 23 views.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    // The header image is a RoundImageView, not a plain ImageView, so the layout must declare that
    // widget class.
    target.iv_head_portrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'iv_head_portrait'", RoundImageView.class);
    target.tv_agentName = Utils.findRequiredViewAsType(source, R.id.tv_agentName, "field 'tv_agentName'", TextView.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_agentCode = Utils.findRequiredViewAsType(source, R.id.tv_agentCode, "field 'tv_agentCode'", TextView.class);
    target.tv_telephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tv_telephone'", TextView.class);
    target.tv_depart = Utils.findRequiredViewAsType(source, R.id.tv_depart, "field 'tv_depart'", TextView.class);
    // The photo slot has a shown container, its image and a delete icon, plus a separate add
    // container.
    target.rl_agent_photo = Utils.findRequiredViewAsType(source, R.id.rl_agent_photo, "field 'rl_agent_photo'", RelativeLayout.class);
    target.iv_agent_photo = Utils.findRequiredViewAsType(source, R.id.iv_agent_photo, "field 'iv_agent_photo'", RoundImageView.class);
    target.iv_agent_photo_delete = Utils.findRequiredViewAsType(source, R.id.iv_agent_photo_delete, "field 'iv_agent_photo_delete'", ImageView.class);
    target.rl_add_agent_photo = Utils.findRequiredViewAsType(source, R.id.rl_add_agent_photo, "field 'rl_add_agent_photo'", RelativeLayout.class);
    // The QR code slot repeats the photo slot's four-view pattern.
    target.rl_agent_qrCode = Utils.findRequiredViewAsType(source, R.id.rl_agent_qrCode, "field 'rl_agent_qrCode'", RelativeLayout.class);
    target.iv_agent_qrCode = Utils.findRequiredViewAsType(source, R.id.iv_agent_qrCode, "field 'iv_agent_qrCode'", RoundImageView.class);
    target.iv_agent_qrCode_delete = Utils.findRequiredViewAsType(source, R.id.iv_agent_qrCode_delete, "field 'iv_agent_qrCode_delete'", ImageView.class);
    target.rl_add_agent_qrCode = Utils.findRequiredViewAsType(source, R.id.rl_add_agent_qrCode, "field 'rl_add_agent_qrCode'", RelativeLayout.class);
    // The tag container is a TagFlowLayout, and the credentials list is a RecyclerView.
    target.fl_tag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'fl_tag'", TagFlowLayout.class);
    target.rv_credentials = Utils.findRequiredViewAsType(source, R.id.rv_credentials, "field 'rv_credentials'", RecyclerView.class);
    // The profile editor is paired with a TextView that shows its count.
    target.et_profile = Utils.findRequiredViewAsType(source, R.id.et_profile, "field 'et_profile'", EditText.class);
    target.tv_profile_count = Utils.findRequiredViewAsType(source, R.id.tv_profile_count, "field 'tv_profile_count'", TextView.class);
    // The three action buttons: save, preview and share.
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    target.btn_preview = Utils.findRequiredViewAsType(source, R.id.btn_preview, "field 'btn_preview'", Button.class);
    target.btn_share = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btn_share'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniProgramManagementConfigActivity target = this.target;
    // A repeated unbind throws here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the activity is no longer referenced once unbinding starts.
    this.target = null;

    // Nulls every field assigned in the constructor, in the same order.
    target.iv_back = null;
    target.tv_back = null;
    target.iv_head_portrait = null;
    target.tv_agentName = null;
    target.tv_position = null;
    target.tv_agentCode = null;
    target.tv_telephone = null;
    target.tv_depart = null;
    target.rl_agent_photo = null;
    target.iv_agent_photo = null;
    target.iv_agent_photo_delete = null;
    target.rl_add_agent_photo = null;
    target.rl_agent_qrCode = null;
    target.iv_agent_qrCode = null;
    target.iv_agent_qrCode_delete = null;
    target.rl_add_agent_qrCode = null;
    target.fl_tag = null;
    target.rv_credentials = null;
    target.et_profile = null;
    target.tv_profile_count = null;
    target.btn_save = null;
    target.btn_preview = null;
    target.btn_share = null;
  }
}
