/*
 * Stand-in for com.sensetime.sample.common.bankcard.AbstractBankCardActivity of SenseTime's bank-card sample, which
 * can't be had: the screen BankCardActivity extends, with the members it uses. Shows the back camera's preview under
 * a card-shaped mask (the id-card sample's SenseCamera, SenseCameraPreview and CardOverlayView), hands preview frames
 * to the subclass's onPreviewFrame, reads the BankCardScanConfiguration passed by the caller, and offers the retry
 * dialog.
 */
package com.sensetime.sample.common.bankcard;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.sensetime.sample.common.idcard.quality.CardOverlayView;
import com.sensetime.sample.common.idcard.quality.ui.camera.SenseCamera;
import com.sensetime.sample.common.idcard.quality.ui.camera.SenseCameraPreview;
import com.sensetime.senseid.sdk.ocr.bank.BankCardApi;

import java.io.IOException;

/**
 * 扫描银行卡页面：相机预览、取景框与重试提示，识别由子类实现
 */
public abstract class AbstractBankCardActivity extends AppCompatActivity implements
        Camera.PreviewCallback, SenseCameraPreview.StartListener {

    private static final String EXTRA_SCAN_CONFIGURATION = "extra_scan_configuration";

    private static final int DEFAULT_PREVIEW_WIDTH = 1280;
    private static final int DEFAULT_PREVIEW_HEIGHT = 960;

    protected SenseCamera mCamera;
    protected SenseCameraPreview mCameraPreview;
    protected CardOverlayView mOverlayView;
    protected View mLoadingView;
    protected BankCardScanConfiguration mScanConfiguration;

    private AlertDialog mResultDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScanConfiguration = getIntent().getParcelableExtra(EXTRA_SCAN_CONFIGURATION);
        // 无传入配置时使用默认配置
        if (mScanConfiguration == null) {
            mScanConfiguration = new BankCardScanConfiguration();
        }
        // 检测权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            setResult(ActivityUtils.RESULT_CODE_NO_PERMISSIONS, new Intent());
            finish();
            return;
        }
        setContentView(R.layout.activity_bankcard);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_left_black_idcard);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mOverlayView = (CardOverlayView) findViewById(R.id.overlay);
        ((TextView) findViewById(R.id.tips)).setText(R.string.common_bankcard_scan_tip);
        mLoadingView = findViewById(R.id.img_loading);
        mCameraPreview = (SenseCameraPreview) findViewById(R.id.camera_preview);
        mCameraPreview.setStartListener(this);
        mCamera = new SenseCamera.Builder(this)
                .setRequestedPreviewSize(DEFAULT_PREVIEW_WIDTH, DEFAULT_PREVIEW_HEIGHT)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCameraPreview == null) {
            return;
        }
        try {
            mCameraPreview.start(mCamera);
            mCamera.setOnPreviewFrameCallback(this);
        } catch (IOException e) {
            onFail();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BankCardApi.stop();
        if (mCameraPreview != null) {
            mCameraPreview.stop();
            mCameraPreview.release();
        }
        releaseLoadingView();
        if (!isFinishing()) {
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        releaseLoadingView();
        BankCardApi.release();
        super.onDestroy();
    }

    /**
     * 相机无法打开
     */
    @Override
    public void onFail() {
        setResult(ActivityUtils.RESULT_CODE_CAMERA_ERROR, new Intent());
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * 识别失败后的提示框：重新扫描或返回
     *
     * @param errorMsg 提示内容
     */
    protected void showResultDialog(String errorMsg) {
        dismissDialog();
        mResultDialog = new AlertDialog.Builder(this).setMessage(errorMsg)
                .setPositiveButton(R.string.common_bankcard_label_rebegin, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        reBegin();
                    }
                }).setNegativeButton(R.string.common_bankcard_label_back, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (!isFinishing()) {
                            finish();
                        }
                    }
                }).setCancelable(false).create();
        mResultDialog.show();
    }

    /**
     * 重新开始扫描
     */
    private void reBegin() {
        releaseLoadingView();
        BankCardApi.start();
    }

    private void dismissDialog() {
        if (mResultDialog != null) {
            if (mResultDialog.isShowing()) {
                mResultDialog.dismiss();
            }
            mResultDialog = null;
        }
    }

    private void releaseLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.animate().setListener(null);
            mLoadingView.animate().cancel();
            mLoadingView.setRotation(0);
            mLoadingView.setVisibility(View.GONE);
        }
    }
}
