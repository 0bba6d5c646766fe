/*
 * Shows the splash screen, then opens the main screen after a short delay, refreshing the login
 * token first when the stored session expires within two days. initData reads the saved session
 * and its expiry time, then calls either goToHome or refreshToken. refreshToken re-logs in on a
 * worker thread and calls goToHome only if that succeeds. goToHome posts to a main-looper handler,
 * deletes old step records when storage is writable, starts MainActivity and passes on the launch
 * intent.
 */
package com.cyvenix.efj.view.impl.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.PackageUtils;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.utils.StepDbHelper;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.utils.UriUtils;
import com.cyvenix.efj.view.base.activity.BaseActivity;
import com.lorrito.myokhttp.OkHttpEngine;

public class SplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds before goToHome leaves the splash screen.
     */
    private final int WHAIT_TIME = 500;//启动图显示时间

    /**
     * Bound to the main looper so goToHome can be called from the refresh worker thread and still
     * start activities on the UI thread.
     */
    private Handler hd = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {
        SPUtils.getInt("currentVersionNum", -1);
        PackageUtils.getVersionCode(this);
        SPUtils.getBoolean("firstShowSplash", true);
        String session = SPUtils.getString("session", "");

            // No stored session means no login, so the app goes straight to the main screen
            // without a refresh.
            if (TextUtils.isEmpty(session)) {
                goToHome(false);
            } else {
                //每次启动时判断session是否有效，如果两天后失效则直接调用刷新接口
                String sTS = "0";
                long expireTS = 0;
                sTS = SPUtils.getString("expireTS", "0");
                // A value that cannot be parsed leaves expireTS at 0, which makes the difference
                // below negative and forces a refresh; goToLogin stores an empty string here,
                // which takes this path.
                try {
                    expireTS = Long.parseLong(sTS);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // 172800000 ms is two days; an expiry one day away gives 86400000, which is below
                // the limit, so the token is refreshed.
                if (expireTS - System.currentTimeMillis() < 172800000) {//两天
                    refreshToken();
                } else {
                    goToHome(true);
                }
            }

    }


    private void goToHome(final boolean isTempLogin) {
        // 判断手机中是否有sdcard
        hd.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)
                        && ContextCompat.checkSelfPermission(MyApplication.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    StepDbHelper stepDbHelper = StepDbHelper.getInstance(MyApplication.getContext());
                    try {
                        // The long literal keeps the product from overflowing int, because 90 days
                        // is 7776000000 ms.
                        int c = stepDbHelper.getConnection().deleteOldData(90L * 24 * 60 * 60 * 1000);
                        MyLogger.i("===wz/MainActivity", "===删除了 " + c + " 条数据。");
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The helper is closed whether or not the delete succeeds.
                        stepDbHelper.close();
                    }

                }
                OkHttpEngine.getInstance(UIUtils.getContext());
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                UriUtils.proxyIntent(getIntent());
                finish();
            }
        }, WHAIT_TIME);
    }


    private void refreshToken() {
        final String agentCode = SPUtils.getString("agentCode", "");
        String refreshToken = SPUtils.getString("refreshToken", "");
        if (TextUtils.isEmpty(agentCode) || TextUtils.isEmpty(refreshToken)) {
            //未登陆
            goToHome(false);
        } else {
            new Thread(new Runnable() {//刷新Token
                @Override
                public void run() {
                    // Leaves the splash screen only when the re-login succeeds and the activity
                    // has not started finishing.
                    if (loginAgain(true, 87001) && !isFinishing()) {
                        goToHome(false);
                    }
                }
            }).start();
        }
    }


    /**
     * 退出登录
     */
    @Override
    public void goToLogin() {
        // Clears every stored credential and the in-memory copies before logging the HTTP engine
        // out.
        SPUtils.saveString("agentCode", "");
        SPUtils.saveString("saleChannel", "");
        SPUtils.saveString("refreshToken", "");//刷新session用的
        SPUtils.saveString("expireTS", "");
        SPUtils.saveString("session", "");
        MyApplication.agentCode = "";
        MyApplication.session = "";
        OkHttpEngine.logout();
        goToHome(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed launch, so MainActivity is not started after the splash screen
        // is destroyed.
        hd.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean getTransparentState() {
        return true;
    }
}
