/*
 * Lets an agent edit the profile shown on a mini-program page: a portrait, a QR image, up to five
 * certificate images, up to five impression tags and an introduction of up to 300 characters.
 * initView wires the listeners and adapters, and initData asks the presenter for the current
 * profile under action 87001. Pictures come from the camera or the album, are cropped except for
 * certificates, then compressed and uploaded under 87002. Every server reply comes back through
 * onRequestDataSuccess, which switches on the action code. The imageType field records which slot
 * a pending upload fills, so it must still hold its value when the 87002 reply arrives.
 */
package com.cyvenix.efj.view.impl.activity.miniprogram;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.miniprogram.AgentInfoBean;
import com.cyvenix.efj.modle.miniprogram.MiniProgramDBResultBean;
import com.cyvenix.efj.modle.miniprogram.UpImgBean;
import com.cyvenix.efj.presenter.MiniProgramPresenter;
import com.cyvenix.efj.utils.AddPhotoUtils;
import com.cyvenix.efj.utils.BitmapUtils;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.PermissionRequestUtils;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.ShareUtils;
import com.cyvenix.efj.view.adapter.MiniProgramCredentialsAdapter;
import com.cyvenix.efj.view.adapter.MiniProgramTagAdapter;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.widget.AddPhotoDialog;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.cyvenix.efj.view.widget.MyEditTextDialog;
import com.cyvenix.efj.view.widget.RoundImageView;
import com.yanzhenjie.permission.Permission;
import com.lorrito.loadingdialog.LoadingDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MiniProgramManagementConfigActivity extends BaseActivity {

    private String TAG = MiniProgramManagementConfigActivity.class.getSimpleName();
    RoundImageView iv_head_portrait;
    TextView tv_agentName;
    TextView tv_position;
    TextView tv_agentCode;
    TextView tv_telephone;
    TextView tv_depart;
    RelativeLayout rl_agent_photo;
    RelativeLayout rl_add_agent_photo;
    ImageView iv_agent_photo_delete;
    RoundImageView iv_agent_photo;
    RelativeLayout rl_agent_qrCode;
    RelativeLayout rl_add_agent_qrCode;
    ImageView iv_agent_qrCode_delete;
    RoundImageView iv_agent_qrCode;
    ImageView iv_back;
    TextView tv_back;
    RecyclerView rv_credentials;
    TagFlowLayout fl_tag;
    EditText et_profile;
    TextView tv_profile_count;
    Button btn_preview;
    Button btn_save;
    Button btn_share;
    private LoadingDialog loadingDialog;
    private AgentInfoBean agentInfoBean;
    private AgentInfoBean.DataBean dataBean;
    private String agentCode = "";
    private MiniProgramPresenter miniProgramPresenter;
    /**
     * Impression tags as the tag adapter sees them. Entries are real tags, optionally followed by
     * the sentinel string "add", which is kept only while there are fewer than five real tags, so
     * the list never holds more than five real tags.
     */
    private List<String> tags = new ArrayList<>();
    /**
     * Certificate image URLs as the adapter sees them, with the same trailing "add" sentinel rule
     * as tags: the sentinel is present only while fewer than five real entries exist.
     */
    private List<String> credentials = new ArrayList<>();
    private MiniProgramTagAdapter miniProgramTagAdapter;
    private MiniProgramCredentialsAdapter miniProgramCredentialsAdapter;
    private MiniProgramCredentialsAdapter.IPicClickListener picClickListener;
    private MiniProgramTagAdapter.ITagClickListener tagClickListener;
    /**
     * Uri returned by AddPhotoUtils.openCameraPage for the camera output file; onActivityResult
     * later passes it as the crop source for the portrait and QR slots.
     */
    private Uri mUri;
    /**
     * Request codes handed to the camera, album and crop helpers and matched again in
     * onActivityResult to tell the three results apart.
     */
    public static final int CODE_OPEN_CAMERA = 20;
    public static final int CODE_OPEN_PHOTO = 30;
    public static final int CODE_CROP = 40;
    //存放拍照原始图片
    private File mFile;
    //裁剪图片
    private File mOutFile;

    //保存图片的文夹
    private File mImags;

    /**
     * Slot for the picture being picked: "1" is the portrait, "2" the QR image, "3" a certificate.
     * It is set when the picker opens and read again both in onActivityResult, where "3" skips
     * cropping, and in the 87002 reply, where it picks the view and field to update.
     */
    private String imageType = "";

    /**
     * Cached profile values sent by preview and save. The text fields are set to null rather than
     * "" when the server value is empty, so the empty value reaches the intent extras and the Gson
     * payload as null.
     */
    private String name;
    private String phone;
    private String position;
    private String branchOffice;
    private String weChatCode;
    private String appointmentDate;
    private String image;
    /**
     * Copies of credentials and tags without the "add" sentinel, or null when there are no real
     * entries; they are rebuilt only by resetHonorCertificateList and resetImpressionList.
     */
    private List<String> honorCertificateList;
    private List<String> impressionList;
    private String introduction;
    private String companyProfile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_miniprogram_management_config;
    }

    @Override
    protected boolean getTransparentState() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initData() {
        // Uses loadingDialog and miniProgramPresenter, which are created in initView, so it must
        // run after initView. The dialog is dismissed in the success or failure callback; with an
        // empty agentCode no request is sent, so neither callback dismisses it.
        loadingDialog.show();
        if (!TextUtils.isEmpty(agentCode)) {
            miniProgramPresenter.getMiniProgramAgentInfo(agentCode, 87001);
        }
    }

    @Override
    protected void initView() {

        initStatus();

        // All camera, crop and compressed files are written into this folder under the external
        // cache directory.
        mImags = new File(getExternalCacheDir(), "images");
        mImags.mkdirs();

        // The agent code stored in SPUtils under "agentCode" drives the initial fetch, each
        // upload, preview, share and the save payload.
        agentCode = SPUtils.getString("agentCode", "");
        miniProgramPresenter = new MiniProgramPresenter(this);
        loadingDialog = new LoadingDialog(this);
        iv_back.setOnClickListener(new ClickListener());
        tv_back.setOnClickListener(new ClickListener());
        rl_add_agent_photo.setOnClickListener(new ClickListener());
        rl_add_agent_qrCode.setOnClickListener(new ClickListener());
        iv_agent_photo_delete.setOnClickListener(new ClickListener());
        iv_agent_qrCode_delete.setOnClickListener(new ClickListener());
        btn_save.setOnClickListener(new ClickListener());
        btn_preview.setOnClickListener(new ClickListener());
        btn_share.setOnClickListener(new ClickListener());

        //资质证书添加(点击事件)
        picClickListener = new MiniProgramCredentialsAdapter.IPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Marks the upload as a certificate before any picker opens, so onActivityResult
                // uploads without cropping and the 87002 reply appends to credentials.
                imageType = "3";
                new AddPhotoDialog(MiniProgramManagementConfigActivity.this).setOnClickItemListener(new AddPhotoDialog.ClickItemListener() {
                    @Override
                    public void clickCamera() {
                        PermissionRequestUtils.requestPermission(MiniProgramManagementConfigActivity.this, new PermissionRequestUtils.PermissionCallback() {
                            @Override
                            public void onSuccessful() {
                                // The long time value and the int draw are added numerically
                                // before ".jpg" is appended, because the expression is evaluated
                                // left to right. For example, a clock of 5000 and a draw of 42
                                // give 5042.jpg, not 500042.jpg.
                                mFile = new File(mImags, System.currentTimeMillis() + (new Random().nextInt(1000)) + ".jpg");
                                // mUri and mFile are kept in fields because the camera result
                                // arrives later in onActivityResult, which needs both.
                                mUri = AddPhotoUtils.openCameraPage(MiniProgramManagementConfigActivity.this, mFile, CODE_OPEN_CAMERA);
                            }

                            @Override
                            public void onFailure() {
                                MyToast.show("获取拍照权限失败");
                            }
                        }, Permission.Group.CAMERA);
                    }

                    @Override
                    public void clickPhoto() {
                        AddPhotoUtils.openAlbumPage(MiniProgramManagementConfigActivity.this, CODE_OPEN_PHOTO);
                    }

                    @Override
                    public void clickCancel() {

                    }
                });
            }

            @Override
            public void onRemovePicClick(int index) {
                new MyAlertDialog(MiniProgramManagementConfigActivity.this).setLeftText("取消").setRightText("确定").setContentText("删除此荣誉证书")
                        .setCanceledOnTouchOut(false).setCustomDialogListener(new MyDialogClickListener() {
                    @Override
                    public void clickRight(Dialog dialog, Object objects) {
                        // Both branches remove the tapped index. When the list was full, with five
                        // real entries and no sentinel, the sentinel is re-added so the add button
                        // comes back. For example, [a,b,c,d,e] with index 1 becomes
                        // [a,c,d,e,"add"].
                        if (credentials.get(credentials.size() - 1).equals("add")) {
                            credentials.remove(index);
                        } else if (!credentials.get(credentials.size() - 1).equals("add")) {
                            credentials.remove(index);
                            credentials.add("add");
                        }

                        // The sentinel-free copy is rebuilt before the adapter refresh, so preview
                        // and save see the deletion.
                        resetHonorCertificateList();
                        miniProgramCredentialsAdapter.updateData(credentials);
                    }

                    @Override
                    public void clickLeft(Dialog dialog, Object objects) {

                    }
                });
            }
        };

        //个人印象添加(点击事件)
        tagClickListener = new MiniProgramTagAdapter.ITagClickListener() {
            @Override
            public void onAddTagClick() {

                new MyEditTextDialog(MiniProgramManagementConfigActivity.this).setLeftText("取消").setRightText("确定")
                        .setTitleText("添加新的个人印象").setCanceledOnTouchOut(false).setCustomDialogListener(new MyDialogClickListener() {
                    @Override
                    public void clickRight(Dialog dialog, Object objects) {
                        if (dialog instanceof MyEditTextDialog) {
                            String TagText = ((MyEditTextDialog) dialog).getDialogContentText();
                            // Blank input closes the dialog without changing the tags.
                            if (TextUtils.isEmpty(TagText)) {
                                return;
                            }

                            // Drops the trailing sentinel, appends the new tag, then restores the
                            // sentinel only below five entries. For example, [x,y,z,w,"add"] plus
                            // "v" gives [x,y,z,w,v] with no add button. This path reads the last
                            // element, so it relies on tags being non-empty, which holds while the
                            // add button is shown.
                            if (tags.get(tags.size() - 1).equals("add")) {
                                tags.remove(tags.size() - 1);
                            }
                            tags.add(TagText);

                            if (tags.size() < 5) {
                                tags.add("add");
                            }

                            resetImpressionList();
                            // A new adapter is built and set on each change, which makes the flow
                            // layout redraw the whole tag list.
                            miniProgramTagAdapter = new MiniProgramTagAdapter(MiniProgramManagementConfigActivity.this, tags, tagClickListener);
                            fl_tag.setAdapter(miniProgramTagAdapter);
                        }
                    }

                    @Override
                    public void clickLeft(Dialog dialog, Object objects) {

                    }
                });
            }

            @Override
            public void onRemoveTagClick(int index) {
                new MyAlertDialog(MiniProgramManagementConfigActivity.this).setLeftText("取消").setRightText("确定").setContentText("删除此条个人印象")
                        .setCanceledOnTouchOut(false).setCustomDialogListener(new MyDialogClickListener() {
                    @Override
                    public void clickRight(Dialog dialog, Object objects) {
                        // Same removal rule as for certificates: when the sentinel was absent
                        // because the list was full, it is appended again after the removal.
                        if (tags.get(tags.size() - 1).equals("add")) {
                            tags.remove(index);
                        } else if (!tags.get(tags.size() - 1).equals("add")) {
                            tags.remove(index);
                            tags.add("add");
                        }

                        resetImpressionList();
                        miniProgramTagAdapter = new MiniProgramTagAdapter(MiniProgramManagementConfigActivity.this, tags, tagClickListener);
                        fl_tag.setAdapter(miniProgramTagAdapter);
                    }

                    @Override
                    public void clickLeft(Dialog dialog, Object objects) {

                    }
                });

            }
        };

        //荣誉资质
        miniProgramCredentialsAdapter = new MiniProgramCredentialsAdapter(this, credentials, picClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_credentials.setLayoutManager(linearLayoutManager);
        rv_credentials.setAdapter(miniProgramCredentialsAdapter);

        //个人印象
        miniProgramTagAdapter = new MiniProgramTagAdapter(MiniProgramManagementConfigActivity.this, tags, tagClickListener);
        fl_tag.setAdapter(miniProgramTagAdapter);
        // Returning false leaves tag taps unconsumed, so the flow layout handles them with its
        // default behaviour; add and remove actions come through tagClickListener instead.
        fl_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return false;
            }
        });

        //监听输入个人简介.
        et_profile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting inside afterTextChanged fires this watcher again; on that second pass
                // the length is exactly 300, so no further delete happens and the counter shows
                // 300.
                if (s.length() > 300) {
                    s.delete(300, s.length());
                    MyToast.show("最多可输入300字！");
                }
                tv_profile_count.setText(String.valueOf(s.length()));
                // introduction tracks every edit, including the text set programmatically from the
                // 87001 reply.
                introduction = et_profile.getText().toString();
            }
        });

    }

    @Override
    public void onRequestDataSuccess(int action, String result) throws Exception {
        super.onRequestDataSuccess(action, result);
        MyLogger.e(TAG, result);
        // The dialog is dismissed for every action before the switch, so fetch, upload and save
        // replies all close it.
        loadingDialog.dismiss();
        switch (action) {
            case 87001:
                // Profile fetch reply. The bean is parsed from the raw result string and the views
                // are filled only when it carries a data part and reports success.
                agentInfoBean = (AgentInfoBean) new AgentInfoBean().toBean(result);
                dataBean = agentInfoBean.getDataBean();
                if (dataBean != null) {
                    if (agentInfoBean.isSuccess()) {

                        //设置签约时间和公司简介
                        appointmentDate = dataBean.getAppointmentDate();
                        companyProfile = dataBean.getCompanyProfile();

                        //设置头像
                        Glide.with(this).load(dataBean.getImage()).apply(new RequestOptions().error(R.drawable.image_nonet)
                                .placeholder(R.drawable.image_nonet)).into(iv_head_portrait);
                        // image is taken from the same value as the header picture here, even when
                        // it is empty; the portrait block below sets it again only for a non-empty
                        // value.
                        image = dataBean.getImage();

                        //设置名字
                        tv_agentName.setText(TextUtils.isEmpty(dataBean.getName()) ? "" : dataBean.getName());
                        // The shown text falls back to "" while the cached field falls back to
                        // null.
                        name = TextUtils.isEmpty(dataBean.getName()) ? null : dataBean.getName();

                        //设置职位
                        tv_position.setText(TextUtils.isEmpty(dataBean.getPosition()) ? "" : dataBean.getPosition());
                        position = TextUtils.isEmpty(dataBean.getPosition()) ? null : dataBean.getPosition();

                        //设置工号
                        tv_agentCode.setText(TextUtils.isEmpty(dataBean.getAgentCode()) ? "" : dataBean.getAgentCode());

                        //设置电话
                        if (TextUtils.isEmpty(dataBean.getPhone())) {
                            phone = null;
                            tv_telephone.setText("");
                        } else {
                            phone = dataBean.getPhone();
                            // Only exactly 11 characters are split 3-4-4 with hyphens. For
                            // example, "12345678901" displays as "123-4567-8901"; any other length
                            // is shown unchanged. The cached phone field always keeps the
                            // unformatted value.
                            if (phone.length() == 11) {
                                String phone1 = phone.substring(0, 3);
                                String phone2 = phone.substring(3, 7);
                                String phone3 = phone.substring(7, 11);
                                tv_telephone.setText(phone1 + "-" + phone2 + "-" + phone3);
                            } else {
                                tv_telephone.setText(dataBean.getPhone());
                            }
                        }

                        //设置部门
                        tv_depart.setText(TextUtils.isEmpty(dataBean.getBranchOffice()) ? "" : dataBean.getBranchOffice());
                        branchOffice = TextUtils.isEmpty(dataBean.getBranchOffice()) ? null : dataBean.getBranchOffice();

                        /**
                         * 根据返回的dataBean设置页面显示的内容
                         */

                        //个人形象
                        if (TextUtils.isEmpty(dataBean.getImage())) {
                            rl_agent_photo.setVisibility(View.GONE);
                            rl_add_agent_photo.setVisibility(View.VISIBLE);
                        } else {
                            rl_agent_photo.setVisibility(View.VISIBLE);
                            rl_add_agent_photo.setVisibility(View.GONE);
                            Glide.with(this).load(dataBean.getImage()).apply(new RequestOptions().error(R.drawable.image_nonet)
                                    .placeholder(R.drawable.image_nonet)).into(iv_agent_photo);
                            image = dataBean.getImage();
                        }

                        //个人二维码
                        if (TextUtils.isEmpty(dataBean.getWeChatCode())) {
                            rl_agent_qrCode.setVisibility(View.GONE);
                            rl_add_agent_qrCode.setVisibility(View.VISIBLE);
                        } else {
                            rl_agent_qrCode.setVisibility(View.VISIBLE);
                            rl_add_agent_qrCode.setVisibility(View.GONE);
                            Glide.with(this).load(dataBean.getWeChatCode()).apply(new RequestOptions().error(R.drawable.image_nonet)
                                    .placeholder(R.drawable.image_nonet)).into(iv_agent_qrCode);
                            weChatCode = dataBean.getWeChatCode();
                        }

                        // credentials is replaced by the server list itself, and the sentinel is
                        // appended to that list below five entries. For example, three URLs become
                        // [u1,u2,u3,"add"], and the adapter receives this new list through
                        // updateData.
                        if (dataBean.getHonorCertificateList() != null && dataBean.getHonorCertificateList().size() > 0) {
                            credentials.clear();
                            credentials = dataBean.getHonorCertificateList();
                            if (credentials.size() < 5) {
                                credentials.add("add");
                            }
                            resetHonorCertificateList();
                            miniProgramCredentialsAdapter.updateData(credentials);
                        } else {
                            credentials.clear();
                            credentials.add("add");
                            miniProgramCredentialsAdapter.updateData(credentials);
                        }

                        // Same handling as certificates. The tag adapter is rebuilt because tags
                        // now refers to the server's list object.
                        if (dataBean.getImpressionList() != null && dataBean.getImpressionList().size() > 0) {
                            tags.clear();
                            tags = dataBean.getImpressionList();
                            if (tags.size() < 5) {
                                tags.add("add");
                            }
                            resetImpressionList();
                            miniProgramTagAdapter = new MiniProgramTagAdapter(MiniProgramManagementConfigActivity.this, tags, tagClickListener);
                            fl_tag.setAdapter(miniProgramTagAdapter);
                        } else {
                            tags.clear();
                            tags.add("add");
                            miniProgramTagAdapter = new MiniProgramTagAdapter(MiniProgramManagementConfigActivity.this, tags, tagClickListener);
                            fl_tag.setAdapter(miniProgramTagAdapter);
                        }

                        // An empty server introduction leaves the edit box and the introduction
                        // field as they were.
                        if (!TextUtils.isEmpty(dataBean.getIntroduction())) {
                            et_profile.setText(dataBean.getIntroduction());
                            introduction = dataBean.getIntroduction();
                        }
                    }
                }
                break;
            case 87002:
                // Upload reply. The returned URL is routed by imageType, which was set when the
                // picker opened.
                UpImgBean upImgBean = (UpImgBean) new UpImgBean().toBean(result);
                if (upImgBean.success && upImgBean.data != null) {
                    // A new portrait updates both the header picture and the portrait slot, and
                    // becomes the image value used by preview, share and save.
                    if ("1".equals(imageType)) {
                        rl_agent_photo.setVisibility(View.VISIBLE);
                        rl_add_agent_photo.setVisibility(View.GONE);
                        Glide.with(this).load(upImgBean.data).apply(new RequestOptions().error(R.drawable.image_nonet)
                                .placeholder(R.drawable.image_nonet)).into(iv_head_portrait);
                        Glide.with(this).load(upImgBean.data).apply(new RequestOptions().error(R.drawable.image_nonet)
                                .placeholder(R.drawable.image_nonet)).into(iv_agent_photo);
                        image = upImgBean.data;
                    } else if ("2".equals(imageType)) {
                        rl_agent_qrCode.setVisibility(View.VISIBLE);
                        rl_add_agent_qrCode.setVisibility(View.GONE);
                        Glide.with(this).load(upImgBean.data).apply(new RequestOptions().error(R.drawable.image_nonet)
                                .placeholder(R.drawable.image_nonet)).into(iv_agent_qrCode);
                        weChatCode = upImgBean.data;
                    } else if ("3".equals(imageType)) {
                        //资质证书
                        if (credentials.get(credentials.size() - 1).equals("add")) {
                            credentials.remove(credentials.size() - 1);
                        }
                        credentials.add(upImgBean.data);
                        if (credentials.size() < 5) {
                            credentials.add("add");
                        }
                        resetHonorCertificateList();
                        miniProgramCredentialsAdapter.updateData(credentials);
                    }
                } else {
                    MyToast.show("上传图片失败，请重试！");
                }
                break;
            case 87003:
                // Save reply. A parsed bean shows either a success toast or the server's message,
                // and a null parse result shows a generic failure toast.
                MiniProgramDBResultBean miniProgramDBResultBean = (MiniProgramDBResultBean) new MiniProgramDBResultBean().toBean(result);
                if (miniProgramDBResultBean != null) {
                    if (miniProgramDBResultBean.isSuccess()) {
                        MyToast.show("保存成功");
                    } else {
                        MyToast.show(miniProgramDBResultBean.getMessage());
                    }
                } else {
                    MyToast.show("保存失败");
                }
                break;
        }
    }

    @Override
    public void onRequestDataFaild(int action, Throwable t) throws Exception {
        super.onRequestDataFaild(action, t);
        // Every failed request, whatever its action code, closes the dialog and shows the same
        // network toast.
        loadingDialog.dismiss();
        MyToast.show("请检查网络");
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each click listener instance dispatches on the clicked view's id, so one class
            // serves all the buttons registered in initView.
            switch (v.getId()) {
                case R.id.tv_back:
                case R.id.iv_back:
                    MiniProgramManagementConfigActivity.this.finish();
                    break;
                case R.id.rl_add_agent_photo:
                    // Portrait slot: the photo is cropped before upload because imageType is not
                    // "3".
                    imageType = "1";
                    new AddPhotoDialog(MiniProgramManagementConfigActivity.this).setOnClickItemListener(new AddPhotoDialog.ClickItemListener() {
                        @Override
                        public void clickCamera() {
                            PermissionRequestUtils.requestPermission(MiniProgramManagementConfigActivity.this, new PermissionRequestUtils.PermissionCallback() {
                                @Override
                                public void onSuccessful() {
                                    mFile = new File(mImags, System.currentTimeMillis() + (new Random().nextInt(1000)) + ".jpg");
                                    mUri = AddPhotoUtils.openCameraPage(MiniProgramManagementConfigActivity.this, mFile, CODE_OPEN_CAMERA);
                                }

                                @Override
                                public void onFailure() {
                                    MyToast.show("获取拍照权限失败");
                                }
                            }, Permission.Group.CAMERA);
                        }

                        @Override
                        public void clickPhoto() {
                            AddPhotoUtils.openAlbumPage(MiniProgramManagementConfigActivity.this, CODE_OPEN_PHOTO);
                        }

                        @Override
                        public void clickCancel() {

                        }
                    });
                    break;
                case R.id.rl_add_agent_qrCode:
                    // QR slot: same pick, crop and upload flow as the portrait, but the 87002
                    // reply updates weChatCode and the QR view.
                    imageType = "2";
                    new AddPhotoDialog(MiniProgramManagementConfigActivity.this).setOnClickItemListener(new AddPhotoDialog.ClickItemListener() {
                        @Override
                        public void clickCamera() {
                            PermissionRequestUtils.requestPermission(MiniProgramManagementConfigActivity.this, new PermissionRequestUtils.PermissionCallback() {
                                @Override
                                public void onSuccessful() {
                                    mFile = new File(mImags, System.currentTimeMillis() + (new Random().nextInt(1000)) + ".jpg");
                                    mUri = AddPhotoUtils.openCameraPage(MiniProgramManagementConfigActivity.this, mFile, CODE_OPEN_CAMERA);
                                }

                                @Override
                                public void onFailure() {
                                    MyToast.show("获取拍照权限失败");
                                }
                            }, Permission.Group.CAMERA);
                        }

                        @Override
                        public void clickPhoto() {
                            AddPhotoUtils.openAlbumPage(MiniProgramManagementConfigActivity.this, CODE_OPEN_PHOTO);
                        }

                        @Override
                        public void clickCancel() {

                        }
                    });
                    break;
                case R.id.iv_agent_photo_delete:
                    new MyAlertDialog(MiniProgramManagementConfigActivity.this).setLeftText("取消").setRightText("确定").setContentText("删除个人形象")
                            .setCanceledOnTouchOut(false).setCustomDialogListener(new MyDialogClickListener() {
                        @Override
                        public void clickRight(Dialog dialog, Object objects) {
                            // Clearing image makes preview, share and save refuse until a new
                            // portrait is uploaded; the header picture falls back to the
                            // placeholder drawable.
                            rl_agent_photo.setVisibility(View.GONE);
                            rl_add_agent_photo.setVisibility(View.VISIBLE);
                            Glide.with(MiniProgramManagementConfigActivity.this).load(R.drawable.image_nonet)
                                    .apply(new RequestOptions().error(R.drawable.image_nonet).placeholder(R.drawable.image_nonet))
                                    .into(iv_head_portrait);
                            image = null;
                        }

                        @Override
                        public void clickLeft(Dialog dialog, Object objects) {

                        }
                    });
                    break;
                case R.id.iv_agent_qrCode_delete:
                    new MyAlertDialog(MiniProgramManagementConfigActivity.this).setLeftText("取消").setRightText("确定").setContentText("删除微信二维码")
                            .setCanceledOnTouchOut(false).setCustomDialogListener(new MyDialogClickListener() {
                        @Override
                        public void clickRight(Dialog dialog, Object objects) {
                            // Only the layouts and weChatCode change here; iv_agent_qrCode keeps
                            // its current drawable.
                            rl_agent_qrCode.setVisibility(View.GONE);
                            rl_add_agent_qrCode.setVisibility(View.VISIBLE);
                            weChatCode = null;
                        }

                        @Override
                        public void clickLeft(Dialog dialog, Object objects) {

                        }
                    });
                    break;
                case R.id.btn_preview:
                    // Preview needs both a portrait and a QR value; the remaining fields may be
                    // null.
                    if (TextUtils.isEmpty(image)) {
                        MyToast.show("请录入个人形象");
                        return;
                    }
                    if (TextUtils.isEmpty(weChatCode)) {
                        MyToast.show("请录入微信二维码");
                        return;
                    }
                    Intent intent = new Intent(MiniProgramManagementConfigActivity.this, MiniProgramManagementPreViewActivity.class);
                    intent.putExtra("agentCode", agentCode);
                    intent.putExtra("name", name);
                    intent.putExtra("phone", phone);
                    intent.putExtra("position", position);
                    intent.putExtra("branchOffice", branchOffice);
                    intent.putExtra("image", image);
                    intent.putExtra("weChatCode", weChatCode);
                    // The lists are either null or ArrayList instances built by the reset methods,
                    // so the casts hold. They reflect the last reset call, which every add, remove
                    // and load path makes.
                    intent.putStringArrayListExtra("honorCertificateList", (ArrayList<String>) honorCertificateList);
                    intent.putStringArrayListExtra("impressionList", (ArrayList<String>) impressionList);
                    intent.putExtra("introduction", introduction);
                    intent.putExtra("companyProfile", companyProfile);
                    intent.putExtra("appointmentDate", appointmentDate);
                    startActivity(intent);
                    break;
                case R.id.btn_share:
                    // Share checks the shown name text and the QR view's drawable rather than the
                    // name and weChatCode fields.
                    if (TextUtils.isEmpty(agentCode)) {
                        MyToast.show("未获取到工号");
                        return;
                    }
                    if (TextUtils.isEmpty(image)) {
                        MyToast.show("请录入个人形象");
                        return;
                    }
                    if (TextUtils.isEmpty(tv_agentName.getText())) {
                        MyToast.show("未获取到姓名");
                        return;
                    }
                    if (iv_agent_qrCode.getDrawable() == null) {
                        MyToast.show("请录入微信二维码");
                        return;
                    }
                    // The share thumbnail is the bitmap currently drawn in the portrait slot, so
                    // the cast expects that view to hold a BitmapDrawable.
                    Bitmap bitmap = ((BitmapDrawable)iv_agent_photo.getDrawable()).getBitmap();
                    String wxTitle = "这是" + tv_agentName.getText().toString() + "的e站，推荐给您！";
                    String wxPath = "/pages/homePage/view/home/index";
                    ShareUtils.shareMiniProgram(MiniProgramManagementConfigActivity.this, bitmap, wxTitle, wxPath);
                    break;
                case R.id.btn_save:
                    // The payload omits companyProfile and is sent only after both picture checks
                    // pass; earlier setters have no effect when a check returns.
                    AgentInfoBean.DataBean saveDataBean = new AgentInfoBean.DataBean();
                    saveDataBean.setAgentCode(agentCode);
                    saveDataBean.setName(name);
                    saveDataBean.setPhone(phone);
                    saveDataBean.setPosition(position);
                    saveDataBean.setBranchOffice(branchOffice);
                    if (TextUtils.isEmpty(image)) {
                        MyToast.show("请录入个人形象");
                        return;
                    }
                    saveDataBean.setImage(image);
                    if (TextUtils.isEmpty(weChatCode)) {
                        MyToast.show("请录入微信二维码");
                        return;
                    }
                    saveDataBean.setWeChatCode(weChatCode);
                    // The lists are rebuilt just before sending so the payload never contains the
                    // "add" sentinel.
                    resetHonorCertificateList();
                    saveDataBean.setHonorCertificateList(honorCertificateList);
                    resetImpressionList();
                    saveDataBean.setImpressionList(impressionList);
                    // The introduction is read straight from the edit box at save time rather than
                    // relying on the watcher's copy.
                    introduction = et_profile.getText().toString();
                    saveDataBean.setIntroduction(introduction);
                    saveDataBean.setAppointmentDate(appointmentDate);
                    String s = new Gson().toJson(saveDataBean);
                    MyLogger.i(TAG, s);
                    // The Gson JSON of the bean is the request body, and the reply returns as
                    // action 87003.
                    miniProgramPresenter.insertOrUpdateAgentInfo(s,87003);
                    break;

            }
        }

    }

    //拍照，选择照片回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照
        if (requestCode == CODE_OPEN_CAMERA) {
            // A cancelled capture can leave an empty or missing file, so the upload or crop
            // happens only on RESULT_OK with a non-empty file.
            if (resultCode == RESULT_OK && mFile != null && mFile.exists() && mFile.length() > 0) {

                // Certificates are uploaded uncropped; the portrait and QR image are first cropped
                // into a fresh mOutFile.
                if("3".equals(imageType)){
                    upLoadImg(mFile);
                } else {
                    //创建一个空文件，用于存放即将要裁剪的图片
                    mOutFile = new File(mImags, System.currentTimeMillis() + (new Random().nextInt(1000)) + ".jpg");
                    AddPhotoUtils.startCropActivity(this, mUri, mOutFile, CODE_CROP);
                }
            }

        } else if (requestCode == CODE_OPEN_PHOTO) {
            if (resultCode == RESULT_OK && data != null) {
                Uri uri = data.getData();
                if ("3".equals(imageType)) {
                    // The album Uri is resolved to a file path through the MediaStore DATA column.
                    // A null cursor or a missing column yields a null path and the pick is
                    // silently dropped.
                    Cursor cursor = this.managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // column_index can be 0 or more only when the cursor was non-null, so
                    // moveToFirst is never called on null.
                    String path = column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
                    mOutFile = path == null ? null : new File(path);
                    if(mOutFile != null && mOutFile.exists() && mOutFile.length() > 0){
                        upLoadImg(mOutFile);
                    }
                } else {
                    mOutFile = new File(mImags, System.currentTimeMillis() + (new Random().nextInt(1000)) + ".jpg");
                    AddPhotoUtils.startCropActivity(this, uri, mOutFile, CODE_CROP);
                }
            }
        } else if (requestCode == CODE_CROP) {
            // The crop result is accepted when an intent came back and mOutFile is non-empty; the
            // result code is not checked.
            if (data != null) {
                if(mOutFile != null && mOutFile.exists() && mOutFile.length() > 0){
                    upLoadImg(mOutFile);
                }
            }
        }
    }

    //上传图片的方法
    private void upLoadImg(File file){
        // The compressed copy goes to a new file, so the picked or cropped source is left
        // untouched.
        File f = new File(mImags, System.currentTimeMillis() + (new Random().nextInt(1000)) + ".jpg");
        // The upload is sent only when BitmapUtils.compressBitmapUnder500K returns true; otherwise
        // a toast is shown and no request or dialog follows.
        if(BitmapUtils.compressBitmapUnder500K(file.getAbsolutePath(),f.getAbsolutePath())){
            miniProgramPresenter.uploadImg(agentCode,f,87002);
            // The dialog is dismissed by whichever callback handles the 87002 reply.
            loadingDialog.setSuccessText("上传成功").setFailedText("上传失败").show();
        } else {
            MyToast.show("图片添加失败");
        }
    }

    /**
     * Draws the status bar in a fixed colour with the layout extended beneath it, choosing flags
     * by API level. It then tries an optional platform-specific extra flag by reflection.
     */
    private void initStatus() {

        View decorView = getWindow().getDecorView();
        // The M and LOLLIPOP branches apply identical flags: fullscreen stable layout, no
        // translucent status, system bar backgrounds drawn, and an explicit status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0透明状态栏
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#FA7833"));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0透明状态栏
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#FA7833"));
        } else {
            // Below LOLLIPOP no bar colour can be set, so only the layout flags (JELLY_BEAN and
            // later) and a translucent status bar (KITKAT and later) are applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //for new api versions.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }


        // Looks up a vendor window class and flag by name and calls setExtraFlags with 0 and that
        // flag. On devices without the class, the exception is caught and printed, and the bar set
        // up above is unchanged.
        try {
            @SuppressLint("PrivateApi")
            Class<?> miuiBarCompatClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            @SuppressLint("PrivateApi")
            Field darkModeFlagField = miuiBarCompatClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = darkModeFlagField.getInt(miuiBarCompatClass);
            getWindow().getClass().getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE)
                    .invoke(getWindow(), 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 重置印象标签数据
     */
    private void resetImpressionList() {
        // Sets impressionList to null when tags is empty or holds only the sentinel.
        if (tags == null || tags.size() == 0) {
            impressionList = null;
        } else if (tags.size() == 1 && tags.get(0).equals("add")) {
            impressionList = null;
        } else if (tags.size() > 1 && tags.get(tags.size() - 1).equals("add")) {
            impressionList = new ArrayList<>();
            impressionList.addAll(tags);
            impressionList.remove(impressionList.get(impressionList.size() - 1));
        } else if (tags.size() > 1 && !tags.get(tags.size() - 1).equals("add")) {
            impressionList = new ArrayList<>();
            impressionList.addAll(tags);
        }
    }

    /**
     * 重置荣誉证书数据
     */
    private void resetHonorCertificateList() {
        // Same derivation as resetImpressionList, applied to credentials and honorCertificateList.
        if (credentials == null || credentials.size() == 0) {
            honorCertificateList = null;
        } else if (credentials.size() == 1 && credentials.get(0).equals("add")) {
            honorCertificateList = null;
        } else if (credentials.size() > 1 && credentials.get(credentials.size() - 1).equals("add")) {
            honorCertificateList = new ArrayList<>();
            honorCertificateList.addAll(credentials);
            honorCertificateList.remove(honorCertificateList.get(honorCertificateList.size() - 1));
        } else if (credentials.size() > 1 && !credentials.get(credentials.size() - 1).equals("add")) {
            honorCertificateList = new ArrayList<>();
            honorCertificateList.addAll(credentials);
        } else {
            MyLogger.e(TAG,"荣誉证书数据获取失败");
        }
    }
}
