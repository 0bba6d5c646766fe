/*
 * Shows a home-page pop-up ad in full, with the ad image under the title bar and a jump button
 * when a link is given. Tapping the button checks the login requirement, builds the final link
 * with FormatUtils.appendJumpUrl and opens it in InsuranceStoreActivity, or shows a notice when no
 * link results.
 */
package com.cyvenix.efj.view.impl.activity.advertisement;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.FormatUtils;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.cyvenix.efj.view.impl.activity.InsuranceStoreActivity;
import com.cyvenix.efj.view.impl.activity.login.LoginActivity;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;

/**
 * 首页弹框广告的详情页：展示广告大图，有跳转链接时可查看详情（H5）
 * 入参：title、adverImage、jumpUrl、jumpTitle、loginFlag（Y-需登录后查看）、appendFlag（跳转链接拼接方式，见 FormatUtils.appendJumpUrl）
 */
public class AdverActivity extends BaseTitleActivity {

    /**
     * Overwritten in onCreate from the extras; a missing extra becomes an empty string, not these
     * defaults.
     */
    private String mTitle = "";
    private String mAdverImage = "";
    private String mJumpUrl = "";
    private String mJumpTitle = "";
    private String mLoginFlag = "N";
    private String mAppendFlag = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate because the base class builds the title and body
        // during that call, using getTitleName and these fields.
        Intent intent = getIntent();
        mTitle = getExtra(intent, "title");
        mAdverImage = getExtra(intent, "adverImage");
        mJumpUrl = getExtra(intent, "jumpUrl");
        mJumpTitle = getExtra(intent, "jumpTitle");
        mLoginFlag = getExtra(intent, "loginFlag");
        mAppendFlag = getExtra(intent, "appendFlag");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getTitleName() {
        return mTitle;
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_adver;
    }

    @Override
    protected void initBodyView(View bodyView) {
        ImageView ivImage = (ImageView) findViewById(R.id.iv_adver_image);
        // Without an image URL the view is left as the layout defines it; a failed load shows the
        // no-network image.
        if (!TextUtils.isEmpty(mAdverImage)) {
            Glide.with(this).load(mAdverImage)
                    .apply(new RequestOptions().placeholder(R.drawable.image_nonet).error(R.drawable.image_nonet))
                    .into(ivImage);
        }

        TextView tvJump = (TextView) findViewById(R.id.tv_adver_jump);
        // The jump text is made visible only when a link exists; otherwise it keeps the visibility
        // the layout gives it.
        if (!TextUtils.isEmpty(mJumpUrl)) {
            tvJump.setVisibility(View.VISIBLE);
            tvJump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jump();
                }
            });
        }
    }

    private static String getExtra(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        return value == null ? "" : value;
    }

    private void jump() {
        // Only loginFlag "Y" requires login, checked against the stored "login" flag; any other
        // flag, including an empty one, skips the check.
        if ("Y".equals(mLoginFlag) && !SPUtils.getBoolean("login", false)) {
            showLoginDialog();
            return;
        }
        String url = FormatUtils.appendJumpUrl(mJumpUrl, mAppendFlag);
        // An empty result means there is nothing to open, so a coming-soon notice is shown
        // instead.
        if (TextUtils.isEmpty(url)) {
            MyToast.show("敬请期待");
            return;
        }
        Intent intent = new Intent(this, InsuranceStoreActivity.class);
        // For append flag "4" the page gets type 14 and the unmodified link as picUrl, alongside
        // the built url; every other flag uses type 0.
        if ("4".equals(mAppendFlag)) {
            // 扫一扫
            intent.putExtra("pageType", 14);
            intent.putExtra("picUrl", mJumpUrl);
        } else {
            intent.putExtra("pageType", 0);
        }
        intent.putExtra("url", url);
        // The jump title falls back to the page title when empty.
        intent.putExtra("title", TextUtils.isEmpty(mJumpTitle) ? mTitle : mJumpTitle);
        startActivity(intent);
    }

    private void showLoginDialog() {
        new MyAlertDialog(this).setRightText("去登录").setLeftText("暂不登录").setContentText("请您先登录").setCanceledOnTouchOut(true)
                .setCustomDialogListener(new MyDialogClickListener() {
                    @Override
                    public void clickRight(Dialog dialog, Object obj) {
                        startActivity(new Intent(AdverActivity.this, LoginActivity.class));
                    }

                    @Override
                    public void clickLeft(Dialog dialog, Object obj) {
                    }
                });
    }
}
