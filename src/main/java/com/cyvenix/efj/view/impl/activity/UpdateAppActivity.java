/*
 * Checks the server for a newer build of the app, then downloads and installs it. Each resume asks
 * the presenter for update info, unless a download is already running. The response then decides
 * whether the button can be tapped. A tap checks the stored url and versionNumber and asks for
 * storage permission. It then starts an InstallUtils download that reports to the shared
 * downloadCallBack. The callback drives the progress dialog and the button state. When the
 * download completes, it checks install permission and opens the system installer on the saved
 * path.
 */
package com.cyvenix.efj.view.impl.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.UpdateApkBean;
import com.cyvenix.efj.presenter.UpdateappPresenter;
import com.cyvenix.efj.utils.LogUtil;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.PackageUtils;
import com.cyvenix.efj.utils.PermissionRequestUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.maning.updatelibrary.InstallUtils;
import com.yanzhenjie.permission.Permission;
import com.lorrito.loadingdialog.LoadingDialog;

public class UpdateAppActivity extends BaseTitleActivity {

    @BindView(R.id.btn)
    FrameLayout btn;
    @BindView(R.id.tv_version)
    TextView mTvVersionName;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.tv_banben)
    TextView tv_banben;

    private String TAG = "UpdateAppActivity";

    /**
     * 要下载的apk路径
     */
    private String url;

    /**
     * apk保存地址
     */
    public final String APK_SAVE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HeXieLife/efj.apk";

    private UpdateappPresenter updateappPresenter;
    private LoadingDialog mLoadingDialog;
    /**
     * Set only from the update response; requestAllPower checks it for emptiness and never
     * compares it with the installed version.
     */
    private String versionNumber;
    private String versionName;

    private InstallUtils.DownloadCallBack downloadCallBack;
    private ProgressDialog progressDialog;

    @Override
    protected void initBodyView(View childView) {
        updateappPresenter = new UpdateappPresenter(this);
        mLoadingDialog = new LoadingDialog(this);
        versionName = PackageUtils.getVersionName(this);
        String appName = PackageUtils.getAppName(this);
        // The label always ends with a fixed suffix after the version name read from the package.
        mTvVersionName.setText(appName+"  V" + versionName+ "-Beta5");

        // The callback is kept in a field rather than built per download, so onResume can reattach
        // the same instance to a download still in progress.
        initCallBack();
    }


    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_update_app;
    }


    /**
     * Only the download button is handled; whether it can be tapped depends on the last update
     * response.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                requestAllPower();
                break;
        }
    }


    @Override
    public void onRequestDataSuccess(int requestCode, String message) throws Exception {
        super.onRequestDataSuccess(requestCode, message);
        // 87001 is the request code onResume passes to the presenter, so only replies to that
        // query reach this branch.
        if(requestCode == 87001) {
            mLoadingDialog.dismiss();
            // The parsed bean may be null, which is why every use below checks it first.
            UpdateApkBean updateApkBean = (UpdateApkBean) new UpdateApkBean().toBean(message);
            if (updateApkBean != null && updateApkBean.getData() != null && updateApkBean.isSuccess()) {
                String type = updateApkBean.getData().getType();
                // Only type "2" arms the download. For example, type "1" or an empty type shows
                // the up-to-date text and leaves the button unclickable, and url keeps any earlier
                // value.
                if (!TextUtils.isEmpty(type) && "2".equals(type)) {
                    url = updateApkBean.getData().getUrl();
                    versionNumber = updateApkBean.getData().getVersionNumber();
                    tv_update.setVisibility(View.VISIBLE);
                    tv_banben.setVisibility(View.GONE);
                    btn.setClickable(true);
                } else {
                    tv_update.setVisibility(View.GONE);
                    tv_banben.setVisibility(View.VISIBLE);
                    btn.setClickable(false);
                }
            } else {
                // A null bean gets no toast but still disables the button.
                if (updateApkBean != null) {
                    MyToast.show(updateApkBean.getMessage());
                }
                btn.setClickable(false);
            }
        }
    }

    @Override
    public void onRequestDataFaild(int requestCode, Throwable message) throws Exception {
        super.onRequestDataFaild(requestCode, message);
        // Dismisses the loading dialog for any failed request code, not just 87001.
        mLoadingDialog.dismiss();
        MyToast.show(UIUtils.getString(R.string.network_error_text));
        // Nothing in this class sets this back to false. After one failed query every tap is
        // refused until a new instance of the activity is created.
        requestFailed = true;
    }

    /**
     * 获取权限
     */
    public void requestAllPower() {
        if(requestFailed) {
            MyToast.show("请点返回重新进入");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            MyToast.show("更新地址未配置");
            return;
        }
        if (!(url.startsWith("http") && url.endsWith(".apk"))) {
            MyToast.show("更新地址配置错误");
            return;
        }
        if(TextUtils.isEmpty(versionNumber)){
            MyToast.show("最新版本号未配置");
            return;
        }

        // The progress dialog is created before startDownload, so the callbacks that use
        // progressDialog find a non-null field.
        PermissionRequestUtils.requestPermission(UpdateAppActivity.this, new PermissionRequestUtils.PermissionCallback() {
            @Override
            public void onSuccessful() {
                progressDialog("提示", "正在下载…");
                InstallUtils.with(UpdateAppActivity.this)
                        //必须-下载地址
                        .setApkUrl(url)
                        //非必须-下载保存的文件的完整路径
                        .setApkPath(APK_SAVE_PATH)
                        //非必须-下载回调
                        .setCallBack(downloadCallBack)
                        //开始下载
                        .startDownload();
            }

            @Override
            public void onFailure() {
                Toast.makeText(UpdateAppActivity.this, "获取权限失败", Toast.LENGTH_SHORT).show();
            }
        }, Permission.Group.STORAGE);
    }

    private boolean requestFailed = false;
    private boolean is = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back while a download runs keeps the existing dialog when there is one. Otherwise
        // it builds a fresh dialog and rebinds the callback instead of querying again. Any other
        // resume re-queries and shows the loading dialog each time.
        if (InstallUtils.isDownloading()) {
            if (progressDialog == null) {
                progressDialog("提示", "正在下载…");
            }
            InstallUtils.setDownloadCallBack(downloadCallBack);
        }else {
            updateappPresenter.updateapp(versionName, 87001);
            mLoadingDialog.show();
        }
    }

    private void initCallBack(){
        downloadCallBack = new InstallUtils.DownloadCallBack() {

            @Override
            public void onStart() {
                Log.i(TAG, "InstallUtils---onStart");
                // Disabling the button keeps a second tap from starting another download while
                // this one runs.
                btn.setClickable(false);
                btn.setBackgroundResource(R.color.white);
            }

            @Override
            public void onComplete(String path) {
                progressDialog.dismiss();
                Log.i(TAG, "InstallUtils---onComplete:" + path);
                // Stored in a field so the nested permission callbacks, which run later, can reach
                // the path.
                apkDownloadPath = path;
                try {
                    btn.setClickable(true);
                    btn.setBackgroundResource(R.color.white);
                }catch (Exception e) {
                    System.out.println("Exception:" + e.getMessage());
                }

                // If install permission is denied, a dialog offers the settings screen. Returning
                // from there with permission granted installs the same file.
                InstallUtils.checkInstallPermission(UpdateAppActivity.this, new InstallUtils.InstallPermissionCallBack() {
                    @Override
                    public void onGranted() {
                        installApk(apkDownloadPath);

                        // Adding 0 leaves the dialog's progress value as it was.
                        progressDialog.incrementProgressBy(0);
                    }
                    @Override
                    public void onDenied() {
                        new android.support.v7.app.AlertDialog.Builder(UpdateAppActivity.this)
                                .setTitle("温馨提示")
                                .setMessage("必须授权才能安装APK，请设置允许安装")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        InstallUtils.openInstallPermissionSetting(UpdateAppActivity.this, new InstallUtils.InstallPermissionCallBack() {
                                            @Override
                                            public void onGranted() {
                                                installApk(apkDownloadPath);

                                                progressDialog.incrementProgressBy(0);
                                            }
                                            @Override
                                            public void onDenied() {
                                                Toast.makeText(UpdateAppActivity.this, "请允许安装！", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                })
                                .create()
                                .show();
                    }
                });
            }

            @Override
            public void onLoading(long total, long current) {
                Log.i(TAG, "InstallUtils----onLoading:-----total:" + total + ",current:" + current);
                //下载中更新进度条
                int progress = (int) ((current * 100) / total);
                progressDialog.setProgress(progress);
                LogUtil.e(TAG, "------->" + progress);
            }

            @Override
            public void onFail(Exception e) {
                // After a failed download the button is enabled again, so the user can retry from
                // the same screen.
                progressDialog.dismiss();
                Log.i(TAG, "InstallUtils---onFail:" + e.getMessage());
                Toast.makeText(UpdateAppActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                try {
                    btn.setClickable(true);
                    btn.setBackgroundResource(R.color.white);
                }catch (Exception e2) {
                    System.out.println("Exception:" + e2.getMessage());
                }
            }

            @Override
            public void cancle() {
                try {
                    Log.i(TAG, "InstallUtils---cancle");
                    progressDialog.dismiss();
                    btn.setClickable(true);
                    btn.setBackgroundResource(R.color.white);
                } catch (Exception e) {
                    System.out.println("Exception:" + e.getMessage());
                }
            }
        };
    }

    private String apkDownloadPath;
    /**
     * The path comes from onComplete, not from APK_SAVE_PATH, so it installs whatever file the
     * download reported.
     */
    private void installApk(String apkFilePath) {
        InstallUtils.installAPK(this, apkFilePath, new InstallUtils.InstallCallBack() {

            @Override
            public void onSuccess() {
                //onSuccess：表示系统的安装界面被打开
                Toast.makeText(UpdateAppActivity.this, "正在安装程序", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Exception e) {
                Toast.makeText(UpdateAppActivity.this, "安装失败:" + e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only forwards to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Each call creates a new dialog and replaces the field, so later callbacks act on the latest
     * one.
     */
    public void progressDialog(String title,String message){
        progressDialog = new ProgressDialog(UpdateAppActivity.this);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        // The dialog cannot be dismissed with back or an outside tap. The negative button, which
        // cancels the download, is the only way out besides the download callbacks.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Max 100 matches the percentage computed in onLoading.
        progressDialog.setMax(100);
        progressDialog.setIndeterminate(false);
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InstallUtils.cancleDownload();
                MyToast.show("下载已取消");
            }
        });
        progressDialog.show();
    }

    @Override
    protected String getTitleName() {
        // Title shown by the base title bar.
        return "检查更新";
    }
}
