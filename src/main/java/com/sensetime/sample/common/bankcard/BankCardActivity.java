/*
 * Runs a bank card scan by feeding the camera preview to the scanning SDK and reporting the
 * outcome to the activity that started it. onPostCreate first initialises the SDK with a license
 * file, a model file and the listener, then applies the time limit and loss percentage from
 * mScanConfiguration. After that, each preview frame is passed in together with the overlay's mask
 * region. The listener does one of three things: it returns the card fields with RESULT_OK, it
 * offers a rescan for retryable failures when retry is enabled, or it returns a converted error
 * code. The activity finishes in the first and last cases.
 */
package com.sensetime.sample.common.bankcard;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.sensetime.senseid.sdk.ocr.bank.BankCardApi;
import com.sensetime.senseid.sdk.ocr.bank.BankCardInfo;
import com.sensetime.senseid.sdk.ocr.bank.CloudInfo;
import com.sensetime.senseid.sdk.ocr.bank.OnBankCardScanListener;
import com.sensetime.senseid.sdk.ocr.bank.ResultStatus;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

import java.io.File;

/**
 * 扫描银行卡页面，对{@link AbstractBankCardActivity}中银行卡扫描的具体实现
 */
public class BankCardActivity extends AbstractBankCardActivity {

    /**
     * Intent key for the card image's signature. The image bytes themselves are placed in
     * ImageManager, so a receiver needs both the extra and ImageManager to get the full result.
     */
    public static final String EXTRA_CARD_IMG_SIGN = "extra_card_img_sign";

    private OnBankCardScanListener mListener = new OnBankCardScanListener() {

        /**
         * 扫描成功，返回识别数据并关闭页面
         * @param cardInfo 识别的结果，包括银行卡号和银行卡名
         * @param cloudInfo 识别过程中的详细信息
         */
        @Override
        public void onSuccess(BankCardInfo cardInfo, CloudInfo cloudInfo) {
            // With a null cardInfo no result is set, so the activity finishes with the default
            // RESULT_CANCELED and no extras.
            if (cardInfo != null) {
                Intent intent = new Intent();
                intent.putExtra("extra_card_number", cardInfo.getCardNumber());
                intent.putExtra("extra_bank_name", cardInfo.getBankName());
                intent.putExtra("extra_bank_id", cardInfo.getBankId());
                intent.putExtra("extra_card_name", cardInfo.getCardName());
                intent.putExtra("extra_card_type", cardInfo.getCardType());
                // Both the result image and its content must be non-null. Otherwise the intent
                // carries only the text fields and no signature extra.
                if (cardInfo.getResultImage() != null && cardInfo.getResultImage().getContent() != null) {
                    ImageManager.getInstance().setImage(cardInfo.getResultImage().getContent());
                    intent.putExtra(EXTRA_CARD_IMG_SIGN, cardInfo.getResultImage().getSignature());
                }
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }

        /**
         * 扫描失败，允许重试时对可重试的错误弹出重新扫描的提示，否则返回错误码并关闭页面
         * @param resultStatus 失败状态，包含错误码
         * @param cloudInfo 识别过程中的详细信息
         */
        @Override
        public void onFailure(ResultStatus resultStatus, CloudInfo cloudInfo) {
            ResultCode errorCode = resultStatus.getResultCode();
            // The SDK is stopped before either branch runs, so scanning is halted both while the
            // rescan dialog is shown and when the activity finishes.
            BankCardApi.stop();
            if (mScanConfiguration.isRetryEnable()) {
                // Only timeouts, detection failures and server failures count as retryable. For
                // example, STID_E_LICENSE_EXPIRE with retry enabled still returns code 6 and
                // finishes.
                switch (errorCode) {
                    case STID_E_TIMEOUT:
                    case STID_E_DETECT_FAIL:
                    case STID_E_SERVER_ACCESS:
                    case STID_E_SERVER_DETECT_FAIL:
                    case STID_E_SERVER_TIMEOUT:
                        showResultDialog(getString(R.string
                                .common_bankcard_rebegin_message, errorCode));
                        break;
                    // 其他情况从下面一行返回
                    default:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("resultCode", errorCode);
                        // The converted integer becomes the activity result code. The original
                        // enum travels as the serializable extra "resultCode", added to the intent
                        // that started this activity.
                        setResult(ActivityUtils.convertResultCode(errorCode), getIntent().putExtras(bundle));
                        finish();
                        break;
                }
            } else {
                // With retry disabled, every failure, timeouts included, returns at once without a
                // dialog.
                Bundle bundle = new Bundle();
                bundle.putSerializable("resultCode", errorCode);
                setResult(ActivityUtils.convertResultCode(errorCode), getIntent().putExtras(bundle));
                finish();
            }
        }

        /**
         * 在线识别开始，显示旋转loading对话框，每有动画循环结束，更新一次图标旋转角度，实现loading效果
         */
        @Override
        public void onOnlineCheckBegin() {
            mLoadingView.setVisibility(View.VISIBLE);
            // Each 350 ms full turn ends by resetting the rotation to 0 and starting another turn
            // with the same listener, so the icon keeps spinning turn after turn.
            mLoadingView.animate().rotationBy(360).setDuration(350).setInterpolator(new
                    LinearInterpolator()).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mLoadingView.setRotation(0);
                    mLoadingView.animate().rotationBy(360).setDuration(350).setListener
                            (this).start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    };

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 初始化
        File licensePath = new File(getFilesDir(), "assets");
        BankCardApi.init(this, new File(licensePath, "SenseID_BankCard.lic").getAbsolutePath(),
                new File(licensePath, "SenseID_Ocr_Bankcard.model").getAbsolutePath(),
                mListener);
        // These values come from mScanConfiguration; with its defaults they are 15 and 100.
        BankCardApi.setScanTimeout(mScanConfiguration.getTimeLimit());
        BankCardApi.setMaxLossPercentage(mScanConfiguration.getMaxLossPercentage());
    }

    /**
     * 将预览帧送入扫描SDK中，完成银行卡识别
     * @param data 原始相机预览数据
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // 把相机预览帧图像送入SDK进行扫描操作
        BankCardApi.inputData(data, mCamera.getPreviewSize(), mCameraPreview
                        .convertViewRectToCameraPreview(mOverlayView.getMaskBounds()),
                mCamera.getRotationDegrees());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mListener = null;
    }
}
