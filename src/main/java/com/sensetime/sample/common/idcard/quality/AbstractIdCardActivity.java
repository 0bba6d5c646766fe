/*
 * Base screen for scanning an ID card with the camera. Subclasses supply frame handling and the
 * restart step, while this class handles the permission check, window styling, the camera preview
 * and the result dialog. onCreate checks the camera permission, styles the status bar, reads the
 * scan configuration from the intent and builds the camera. onResume then starts the camera and
 * registers this activity as its preview-frame receiver. onPause stops and releases both the
 * recognition API and the camera and finishes the activity, so each visit to this screen ends once
 * it leaves the foreground; failures reach the caller as result codes from ActivityUtils.
 */
package com.sensetime.sample.common.idcard.quality;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensetime.sample.common.idcard.quality.ui.camera.SenseCamera;
import com.sensetime.sample.common.idcard.quality.ui.camera.SenseCameraPreview;
import com.sensetime.senseid.sdk.ocr.quality.id.IdCardApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Receives camera frames as the Camera.PreviewCallback and camera start failures through
 * StartListener.onFail; onPreviewFrame is not implemented here, so each concrete subclass provides
 * it.
 */
public abstract class AbstractIdCardActivity extends AppCompatActivity implements
    Camera.PreviewCallback,SenseCameraPreview.StartListener {

    /**
     * Public keys so callers can put and read these intent extras by name.
     */
    public static final String EXTRA_CARD_SIDE = "extra_card_side";
    public static final String EXTRA_ADDRESS = "extra_address";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_NUMBER = "extra_number";
    public static final String EXTRA_BIRTHDAY = "extra_birthday";
    public static final String EXTRA_NATION = "extra_nation";
    public static final String EXTRA_SEX = "extra_sex";
    public static final String EXTRA_AUTHROITY = "extra_authority";
    public static final String EXTRA_TIMELIMIT = "extra_timelimit";
    public static final String EXTRA_BACK_IMAGE_SOURCE = "extra_back_image_source";
    public static final String EXTRA_FRONT_IMAGE_SOURCE = "extra_front_image_source";
    public static final String EXTRA_ERROR_INFO = "extra_error_info";

    /**
     * Read in onCreate as a Parcelable IdCardScanConfiguration; when it is absent a default
     * configuration is used instead.
     */
    public static final String EXTRA_ID_CARD_DETECT_CONFIGURATION = "extra_id_card_detect_configuration";

    protected static final String MODEL_FILE_NAME = "M_Ocr_Idcard_Detect_Align_Quality_Mobile_wp_half_2.4.3.model";
    protected static final String LICENSE_FILE_NAME = "SENSEID_OCR.lic";

    /**
     * Requested preview size handed to SenseCamera.Builder in onCreate.
     */
    protected static final int DEFAULT_PREVIEW_WIDTH = 1280;
    protected static final int DEFAULT_PREVIEW_HEIGHT = 960;

    protected SenseCamera mCamera;
    protected SenseCameraPreview mCameraPreview;

    private AlertDialog mResultDialog;
    protected View mLoadingView = null;
    protected TextView mTipsView = null;
    protected CardOverlayView mOverlayView = null;
    /**
     * Cleared on every pause, so a restarted scan always begins with this flag false.
     */
    protected boolean mStartInputData = false;

    /**
     * Not null once onCreate gets past the permission check, because a default is built when the
     * intent carries none.
     */
    protected IdCardScanConfiguration mIdCardScanConfiguration;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //检测权限
        if(!checkPermission(Manifest.permission.CAMERA)){
            setResult(ActivityUtils.RESULT_CODE_NO_PERMISSIONS);
            finish();
            return;
        }
    // On API 23 and up the status bar is made white with dark icons; the reflective block then
    // sets a dark-text flag on a vendor window class, and if that class or method is missing the
    // exception is only printed.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.WHITE);
            //MIUI 状态栏设置黑色字体
            try {
                Class clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(clazz);
                Method setExtraFlags = getWindow().getClass().getMethod("setExtraFlags", int.class, int.class);
                setExtraFlags.invoke(getWindow(), darkModeFlag, darkModeFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#7E7E7E"));
        } else {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        // Below API 23 the vendor flag is called with 0 and darkModeFlag, rather than the flag
        // twice as in the branch above, which the inline note says removes the dark text.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                Class clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(clazz);
                Method setExtraFlags = getWindow().getClass().getMethod("setExtraFlags", int.class, int.class);
                setExtraFlags.invoke(getWindow(), 0, darkModeFlag);//清除黑色字体
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setContentView(R.layout.activity_idcard);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_left_black_idcard);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mOverlayView = (CardOverlayView) findViewById(R.id.overlay);
        mTipsView = (TextView) findViewById(R.id.tips);
        Intent intent = getIntent();
        mIdCardScanConfiguration = (IdCardScanConfiguration) intent.getParcelableExtra(EXTRA_ID_CARD_DETECT_CONFIGURATION);
        //无传入配置时使用默认配置
        if (mIdCardScanConfiguration == null) {
            // Default is scan mode 1 and side 1, so the tip chosen below is the front-side prompt.
            mIdCardScanConfiguration = new IdCardScanConfiguration();
            mIdCardScanConfiguration.setScanMode(1);
            mIdCardScanConfiguration.setScanSide(1);
        }
        //1-正面提示，2-反面提示，其他-自动检测提示
        mTipsView.setText(mIdCardScanConfiguration.getScanSide() == 1
                ? R.string.scan_tip_front : mIdCardScanConfiguration.getScanSide() == 2
                ? R.string.scan_tip_back : R.string.scan_tip_auto);
        mLoadingView = findViewById(R.id.img_loading);
        mCameraPreview = (SenseCameraPreview) findViewById(R.id.camera_preview);
        mCameraPreview.setStartListener(this);
        // The camera is only built here; it is started in onResume, after the preview view exists
        // and its listener is set.
        SenseCamera.Builder builder = new SenseCamera.Builder(this);
        builder.setRequestedPreviewSize(DEFAULT_PREVIEW_WIDTH,DEFAULT_PREVIEW_HEIGHT);
        mCamera = builder.build();
    }
    /**
     * Returns true when no permission is requested, or below API 23 where permissions are granted
     * at install. Otherwise it returns true only if every listed permission is granted, stopping
     * at the first denied one; for example, CAMERA on API 26 with the camera denied gives false.
     */
    protected boolean checkPermission(String ...requestPermissions){
        if(requestPermissions == null|| requestPermissions.length < 1){
            return true;
        }
        if (Build.VERSION.SDK_INT < 23){
            return true;
        }
        boolean permitted = true;
        for(String permission:requestPermissions){
            if(checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED){
                permitted = false;
                break;
            }
        }
        return permitted;
    }
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on every resume; if start throws IOException it is only printed and the frame
            // callback is never set, so no frames arrive.
            mCameraPreview.start(mCamera);
            mCamera.setOnPreviewFrameCallback(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The frame flag is cleared first, then the recognition API is stopped and released, then
        // the camera preview is stopped and released. The activity finishes with RESULT_CANCELED,
        // so a paused scan is never resumed.
        mStartInputData = false;
        IdCardApi.stop();
        IdCardApi.release();
        mCameraPreview.stop();
        mCameraPreview.release();
        releaseLoadingView();
        setResult(Activity.RESULT_CANCELED);
        if(!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Both helpers check their field for null, so they also work when onCreate finished before
        // the views were set.
        dismissDialog();
        releaseLoadingView();
        super.onDestroy();
    }

    @Override
    public void onFail() {
        setResult(ActivityUtils.RESULT_CODE_CAMERA_ERROR);
        if(!isFinishing()) {
            finish();
        }
    }

    /**
     * Copies an asset to destPath after deleting any existing file, or after creating missing
     * parent folders. If an argument is null or empty, or a delete or mkdirs fails, it returns
     * without copying and without telling the caller. Data moves in 1024-byte chunks until read
     * returns no bytes; an IOException is only printed, so a failed or partial copy cannot be
     * detected by the caller.
     */
    protected void copyAssetsToFile(Context context, String assetsFileName, String destPath) {
        if (context == null
                || TextUtils.isEmpty(assetsFileName)
                || TextUtils.isEmpty(destPath)) {
            return;
        }
        File in = new File(destPath);
        if (in.exists()) {
            boolean result = in.delete();
            if (!result) {
                return;
            }
        } else {
            File parent = in.getParentFile();
            if (null != parent && !parent.exists()) {
                boolean result = parent.mkdirs();
                if (!result) {
                    return;
                }
            }
        }
        try {
            InputStream is = context.getApplicationContext().getAssets()
                    .open(assetsFileName);
            OutputStream os = new FileOutputStream(destPath);
            byte[] buffer = new byte[1024];
            int bytes_read = is.read(buffer);
            while (bytes_read > 0) {
                os.write(buffer, 0, bytes_read);
                bytes_read = is.read(buffer);
            }
            is.close();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示框
     * @param errorMsg 提示内容
     */
    protected void showResultDialog(String errorMsg) {
        // Only one dialog exists at a time, since any previous one is dismissed first. The dialog
        // cannot be cancelled, so the user must pick restart, which runs the subclass reBegin, or
        // back, which finishes the activity.
        dismissDialog();
        mResultDialog = new AlertDialog.Builder(this).setMessage(errorMsg)
                .setPositiveButton(R.string.common_idcard_label_rebegin, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        reBegin();
                    }
                }).setNegativeButton(R.string.common_idcard_label_back, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (!isFinishing()) {
                            AbstractIdCardActivity.this.finish();
                        }
                    }
                }).setCancelable(false).create();
        mResultDialog.show();
    }
    /**
     * Subclass hook run when the user picks restart in the result dialog.
     */
    abstract void reBegin();

    /**
     * The reference is also cleared, so a second call does nothing.
     */
    private void dismissDialog(){
        if(mResultDialog != null){
            if(mResultDialog.isShowing()) {
                mResultDialog.dismiss();
            }
            mResultDialog = null;
        }
    }

    /**
     * The animator listener and any running animation are removed before the view is hidden, so no
     * listener callback runs on the hidden view.
     */
    protected void releaseLoadingView() {
        if(mLoadingView != null) {
            mLoadingView.animate().setListener(null);
            mLoadingView.clearAnimation();
            mLoadingView.setVisibility(View.GONE);
        }
    }

}
