/*
 * A read-only preview of an agent's profile, built entirely from values passed in the launching
 * Intent. initData copies the extras into fields, fills text views, loads the portrait with Glide,
 * and attaches adapters for certificates and impression tags. initBodyView wires the phone and
 * WeChat icons to one shared listener, which builds a dialog showing either the phone number or
 * the WeChat QR image. Both methods need the view fields to be non-null, and the dialogs read
 * phone and weChatCode, which initData sets.
 */
package com.cyvenix.efj.view.impl.activity.miniprogram;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvenix.efj.R;
import com.cyvenix.efj.view.adapter.MiniProgramPreviewCredentialsAdapter;
import com.cyvenix.efj.view.adapter.MiniProgramPreviewTagAdapter;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;
import com.cyvenix.efj.view.widget.MyImageDialog;
import com.cyvenix.efj.view.widget.RoundImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Method  小e站预览
 */
public class MiniProgramManagementPreViewActivity extends BaseTitleActivity {

    /**
     * Package-private view fields, assigned outside this class; each must be set before
     * initBodyView or initData uses it.
     */
    RoundImageView iv_image;
    TextView tv_agentName;
    TextView tv_position;
    TextView tv_depart;
    TextView tv_working_seniority;
    TagFlowLayout fl_tag;
    RecyclerView rv_credentials;
    RelativeLayout rl_add_credentials;
    LinearLayout ll_credentials;
    ImageView iv_telephone;
    ImageView iv_wechat;
    TextView tv_personal_profile;
    TextView tv_company_profile;

    private MiniProgramPreviewTagAdapter miniProgramTagAdapter;             //印象标签数据
    private MiniProgramPreviewCredentialsAdapter miniProgramCredentialsAdapter;        //获得的证书数据

    private Intent intent;     // 意图传值
    private String agentCode;     // 代理人编码
    private String name;     // 名字
    private String phone;     // 号码
    private String position;     // 职位
    private String branchOffice;        // 部门
    private String appointmentDate;        // 入司
    private String image;       // 头像
    private String weChatCode;       //微信
    private String companyProfile;       //公司简介
    private String introduction;      // 个人简介
    private String agentId;       // ID

    private List<String> tags = new ArrayList<>();

    private List<String> credentials = new ArrayList<>();
    /**
     * Starts empty but is replaced in initData by the Intent extra, which can be null.
     */
    private List<String> honorCertificateList = new ArrayList<>(); //证书
    private List<String> impressionList = new ArrayList<>();    //印象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBodyView(View view) {
        // Each icon gets its own ClickListener instance; both dispatch on the clicked view's id.
        iv_telephone.setOnClickListener(new ClickListener());
        iv_wechat.setOnClickListener(new ClickListener());

    }

    @Override
    public void initData() {
        // Only extras are read here; agentCode is stored but not displayed in this method.
        intent = getIntent();
        agentCode = intent.getStringExtra("agentCode");
        name = intent.getStringExtra("name");
        phone = intent.getStringExtra("phone");
        position = intent.getStringExtra("position");
        branchOffice = intent.getStringExtra("branchOffice");
        image = intent.getStringExtra("image");
        weChatCode = intent.getStringExtra("weChatCode");
        // getStringArrayListExtra returns null when the extra is absent, which the null checks
        // below handle.
        honorCertificateList = intent.getStringArrayListExtra("honorCertificateList");
        impressionList = intent.getStringArrayListExtra("impressionList");
        introduction = intent.getStringExtra("introduction");
        appointmentDate = intent.getStringExtra("appointmentDate");     // 入司时间
        companyProfile = intent.getStringExtra("companyProfile");



        // image_nonet serves as the placeholder while loading and as the error image if the load
        // fails.
        Glide.with(this).load(image).apply(new RequestOptions().error(R.drawable.image_nonet).placeholder(R.drawable.image_nonet)).into(iv_image);
        tv_agentName.setText(name);
        tv_position.setText(position);
        tv_depart.setText(branchOffice);

        tv_personal_profile.setText(introduction);
        tv_company_profile.setText(companyProfile);

        // TextUtils.isEmpty covers both null and "". For example, appointmentDate "3" gives
        // "入司3年", and a missing value gives "入司*年".
        if (!TextUtils.isEmpty(appointmentDate)){
            String time = "入司"+appointmentDate+"年";
            tv_working_seniority.setText(time);
        }else {
            tv_working_seniority.setText("入司*年");
        }

        // Only a null list shows the add-credentials placeholder; an empty but present list still
        // shows the credentials strip, with no items.
        if (honorCertificateList == null) {
            rl_add_credentials.setVisibility(View.VISIBLE);
            ll_credentials.setVisibility(View.GONE);
            // Replaced with an empty list so the adapter below never receives null.
            honorCertificateList = new ArrayList<>();
        }else {
            rl_add_credentials.setVisibility(View.GONE);
            ll_credentials.setVisibility(View.VISIBLE);
        }
        miniProgramCredentialsAdapter = new MiniProgramPreviewCredentialsAdapter(this, honorCertificateList);

        // A horizontal LinearLayoutManager makes the certificates scroll sideways in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_credentials.setLayoutManager(layoutManager);
        rv_credentials.setAdapter(miniProgramCredentialsAdapter);

        // Same null guard as for certificates, so the tag adapter always gets a list.
        if (impressionList == null) {
            impressionList = new ArrayList<>();
        }
        miniProgramTagAdapter = new MiniProgramPreviewTagAdapter(this,impressionList);
        fl_tag.setAdapter(miniProgramTagAdapter);
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_miniprogram_preview;
    }

    @Override
    protected String getTitleName() {
        return "e站";
    }

    /**
     * One listener class serves both icons; a click from any other id matches no case and does
     * nothing.
     */
    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_telephone :
                    // Left button hidden, right button "我知道了", phone as the content, and touches
                    // outside do not cancel.
                    new MyAlertDialog(MiniProgramManagementPreViewActivity.this)
                            .setLeftGone(true)
                            .setRightText("我知道了")
                            .setTitleText("电话号码")
                            .setContentText(phone)
                            .setCanceledOnTouchOut(false)
                            .setCustomDialogListener(new MyDialogClickListener() {
                                // The left button is hidden by setLeftGone(true), and its handler
                                // is empty.
                                @Override
                                public void clickLeft(Dialog dg, Object result) {

                                }

                                @Override
                                public void clickRight(Dialog dg, Object result) {
                                    // The right button closes the phone dialog.
                                    dg.dismiss();
                                }
                            });
                    break;
                case R.id.iv_wechat :
                    // The image dialog takes weChatCode as an image URL rather than text, with the
                    // same button and cancel settings.
                    new MyImageDialog(MiniProgramManagementPreViewActivity.this)
                            .setLeftGone(true)
                            .setRightText("我知道了")
                            .setTitleText("微信二维码")
                            .setCanceledOnTouchOut(false)
                            .setImageUrl(weChatCode)
                            .setCustomDialogListener(new MyDialogClickListener() {
                                @Override
                                public void clickLeft(Dialog dg, Object result) {

                                }

                                // This right-button handler contains no statements.
                                @Override
                                public void clickRight(Dialog dg, Object result) {

                                }
                            });
                    break;
            }
        }
    }
}
