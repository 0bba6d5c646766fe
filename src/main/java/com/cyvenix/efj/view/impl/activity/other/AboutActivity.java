/*
 * Shows the app's About screen. initView writes a title and a version line, and onViewClicked
 * routes taps by view id to a call-confirmation dialog, a local privacy-policy page or closing the
 * screen. The layout comes from getLayoutId.
 */
package com.cyvenix.efj.view.impl.activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.CallPhoneUtils;
import com.cyvenix.efj.utils.PackageUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.cyvenix.efj.view.impl.activity.InsuranceStoreActivity;
import com.cyvenix.efj.view.widget.MyAlertDialog;
import com.cyvenix.efj.view.widget.MyDialogClickListener;

/**
 * 功能:关于页面
 * <p>
 */

public class AboutActivity extends BaseActivity {

    /**
     * initView writes to both views without a null check, so they must already point at views in
     * the layout.
     */
    TextView mTvVersionName;
    TextView mTvTitle;

    @Override
    protected void initView() {
        mTvTitle.setText("关于我们");
        String versionName = PackageUtils.getVersionName(this);
        String appName = PackageUtils.getAppName(this);
        // For app name "App" and version "1.2" this shows "App  V1.2-Beta5", with two spaces and a
        // fixed suffix.
        mTvVersionName.setText(appName + "  V" + versionName+"-Beta5");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_callPhone:
                // Touching outside does not dismiss this dialog. The left button does nothing, and
                // the right one calls the help number from string resources.
                new MyAlertDialog(this).setCanceledOnTouchOut(false).
                        setContentText(UIUtils.getString(R.string.call_help_phone)).
                        setCustomDialogListener(new MyDialogClickListener() {
                            @Override
                            public void clickLeft(Dialog dialog, Object tag) { }

                            @Override
                            public void clickRight(Dialog dialog, Object tag) {
                                String num = UIUtils.getString(R.string.phone_num);
                                CallPhoneUtils.callPhone(AboutActivity.this, num,false);
                            }
                        });
                break;
            case R.id.fl_xieyi:
                // Opens InsuranceStoreActivity on a bundled HTML asset, with pageType 0 and a
                // fixed title.
                Intent intent = new Intent(this, InsuranceStoreActivity.class);
                intent.putExtra("pageType", 0);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "file:///android_asset/localhtml/privacy_policy1.html");
                startActivity(intent);
                break;
            // Both back controls fall through to finish.
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }
}
