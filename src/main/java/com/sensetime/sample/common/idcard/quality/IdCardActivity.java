/*
 * Runs an ID card scan. On post-create it copies a model and a license from the app assets to
 * internal storage, then initializes IdCardApi with a listener. When initialization reports back,
 * the listener applies the thresholds, time limit and scan options from the inherited
 * configuration, starts the scan and sets mStartInputData so that camera preview frames reach the
 * SDK. Later callbacks update the tip text and spin a loading view during the network check. They
 * end the activity with a result intent carrying card fields and image signatures, or with an
 * error code, while decoded images go to the ResultImageHelper singleton.
 */
package com.sensetime.sample.common.idcard.quality;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.sensetime.senseid.sdk.ocr.quality.id.CloudInfo;
import com.sensetime.senseid.sdk.ocr.quality.id.IdCardApi;
import com.sensetime.senseid.sdk.ocr.quality.id.IdCardInfo;
import com.sensetime.senseid.sdk.ocr.quality.id.OnIdCardScanListener;
import com.sensetime.senseid.sdk.ocr.quality.id.QualityInfo;
import com.sensetime.senseid.sdk.ocr.quality.id.ResultStatus;
import com.sensetime.senseid.sdk.ocr.quality.id.SignedObject;

import java.io.File;

public class IdCardActivity extends AbstractIdCardActivity {
    /**
     * Intent extra keys under which the back and front image signatures are returned; an empty
     * string is put when the SDK gives no signature.
     */
    public static final String EXTRA_FRONT_IMAGE_SIGN = "extra_front_image_sign";
    public static final String EXTRA_BACK_IMAGE_SIGN = "extra_back_image_sign";
    /**
     * Receives each IdCardApi callback and is registered in onPostCreate. mStartInputData, shared
     * with onPreviewFrame, turns true only when a scan starts and false in each callback that
     * pauses or ends it.
     */
    private OnIdCardScanListener mListener = new OnIdCardScanListener() {

        @Override
        public void onInitialized() {
            // Every threshold, the time limit (in seconds, per the configuration) and the scan
            // options are applied before start(), and frames are only accepted once
            // mStartInputData turns true afterwards.
            IdCardApi.setBlurryThreshold(mIdCardScanConfiguration.getBlurryThreshold());
            IdCardApi.setDimLightThreshold(mIdCardScanConfiguration.getDimLightThreshold());
            IdCardApi.setHighLightThreshold(mIdCardScanConfiguration.getHighLightThreshold());
            IdCardApi.setIncompleteThreshold(mIdCardScanConfiguration.getIncompleteThreshold());
            IdCardApi.setNormalThreshold(mIdCardScanConfiguration.getNormalThreshold());
            IdCardApi.setOccludedThreshold(mIdCardScanConfiguration.getOccludedThreshold());
            IdCardApi.setTimeout(mIdCardScanConfiguration.getTimeLimit());
            IdCardApi.setScanOptions(mIdCardScanConfiguration.getScanMode(), mIdCardScanConfiguration.getScanSide(), mIdCardScanConfiguration.isRetainFirstSideData());
            IdCardApi.start();
            mStartInputData = true;
        }

        /**
         * 用于通知某一面信息已经识别并校验成功
         *
         * @param cardInfo 识别并校验成功的身份证某一面的信息
         */
        @Override
        public void onOneSideSuccess(final IdCardInfo cardInfo) {
            // The text is changed through post() so the update runs on the view's UI thread.
            mTipsView.post(new Runnable() {
                @Override
                public void run() {
                    mTipsView.setText(R.string.scan_success);
                }
            });
            // After one second the success message is replaced by a tip for the side still to be
            // scanned.
            mTipsView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // side 1 is the front, so the back is asked for next
                    mTipsView.setText(cardInfo.getSide() == 1 ? R.string.scan_tip_back : R.string.scan_tip_front);
                }
            }, 1000);

        }

        @Override
        public void onNetworkCheckBegin() {
            // Frames stop being fed while the network check runs.
            mStartInputData = false;
            mLoadingView.setVisibility(View.VISIBLE);
            // Spins the loading view by -360 degrees in 350 ms with linear timing; onAnimationEnd
            // starts the same animation again with this listener, so the spin repeats with no end
            // of its own.
            mLoadingView.animate().rotationBy(-360).setDuration(350).setInterpolator(new LinearInterpolator()).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Resetting to 0 keeps the rotation value from growing by 360 degrees on every
                    // turn.
                    mLoadingView.setRotation(0);
                    mLoadingView.animate().rotationBy(-360).setDuration(350).setListener(this).start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).start();
        }


        /**
         * 用于通知处理失败
         *
         * @param resultStatus 非成功状态的结果
         * @param cloudInfo    校验返回信息，可能为空值null
         * @param cardInfo     当前信息的数据结果
         */
        @Override
        public void onFailure(ResultStatus resultStatus, CloudInfo cloudInfo, final IdCardInfo cardInfo) {
            mStartInputData = false;
            // With retry enabled, timeouts, local detect failures and server access, detect or
            // timeout failures keep the activity open and show a dialog with the result code. Any
            // other code, or any code with retry off, finishes through onDetectFail.
            if (mIdCardScanConfiguration.isRetryEnable()) {
                switch (resultStatus.getResultCode()) {
                    case STID_E_TIMEOUT:
                    case STID_E_DETECT_FAIL:
                    case STID_E_SERVER_ACCESS:
                    case STID_E_SERVER_DETECT_FAIL:
                    case STID_E_SERVER_TIMEOUT:
                        showResultDialog(getString(R.string.common_idcard_rebegin_message, resultStatus.getResultCode()));
                        break;
                    default:
                        onDetectFail(resultStatus, cloudInfo);
                }
            } else {
                onDetectFail(resultStatus, cloudInfo);
            }
        }

        /**
         * 用于通知全部信息已经识别、校验通过
         *
         * @param idCardInfo 两面合并后的信息
         */
        @Override
        public void onSuccess(CloudInfo cloudInfo, IdCardInfo idCardInfo) {
            mStartInputData = false;
            // A null idCardInfo finishes the activity without calling setResult here.
            if (idCardInfo != null) {
                Intent intent = new Intent();

                // Extras use plain string keys that whoever reads this result must match; the side
                // is returned so the reader can tell which groups of extras are present.
                intent.putExtra("extra_card_side", idCardInfo.getSide());
                // side 2 is the back, 0 both sides
                if (idCardInfo.getSide() == 2 || idCardInfo.getSide() == 0) {
                    intent.putExtra("extra_authority", idCardInfo.getAuthority());
                    intent.putExtra("extra_timelimit", idCardInfo.getTimeLimit());
                    intent.putExtra("extra_back_image_source", idCardInfo.getBackImageClassify().name());

                    // Image bytes are decoded into a Bitmap and stored in ResultImageHelper, not
                    // in the intent; null or empty content stores nothing, while any present image
                    // still adds a signature extra.
                    SignedObject backImage = idCardInfo.getBackImage();
                    if (backImage != null) {
                        if (backImage.getContent() != null && backImage.getContent().length > 0) {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(backImage.getContent(), 0, backImage.getContent().length);
                            ResultImageHelper.getInstance().setBackImage(bitmap);
                        }
                        String signature = backImage.getSignature();
                        intent.putExtra(IdCardActivity.EXTRA_BACK_IMAGE_SIGN, TextUtils.isEmpty(signature) ? "" : signature);
                    }
                }
                // side 1 is the front, 0 both sides
                if (idCardInfo.getSide() == 1 || idCardInfo.getSide() == 0) {
                    intent.putExtra("extra_name", idCardInfo.getName());
                    intent.putExtra("extra_sex", idCardInfo.getGender());
                    intent.putExtra("extra_nation", idCardInfo.getNation());
                    // The birthday is added only when year, month and day are all non-empty,
                    // joined as given with no padding: 1990, 01 and 02 give "1990-01-02".
                    if (!TextUtils.isEmpty(idCardInfo.getYearOfBirth()) && !TextUtils.isEmpty(idCardInfo.getMonthOfBirth()) && !TextUtils.isEmpty(idCardInfo.getDayOfBirth())) {
                        intent.putExtra("extra_birthday", idCardInfo.getYearOfBirth() + "-" + idCardInfo.getMonthOfBirth() + "-" + idCardInfo.getDayOfBirth());
                    }
                    intent.putExtra("extra_address", idCardInfo.getAddress());
                    intent.putExtra("extra_number", idCardInfo.getNumber());
                    intent.putExtra("extra_front_image_source", idCardInfo.getFrontImageClassify().name());

                    SignedObject frontImage = idCardInfo.getFrontImage();
                    if (frontImage != null) {
                        if (frontImage.getContent() != null && frontImage.getContent().length > 0) {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(frontImage.getContent(), 0, frontImage.getContent().length);
                            ResultImageHelper.getInstance().setFrontImage(bitmap);
                        }
                        String signature = frontImage.getSignature();
                        intent.putExtra(IdCardActivity.EXTRA_FRONT_IMAGE_SIGN, TextUtils.isEmpty(signature) ? "" : signature);
                    }
                }
                setResult(RESULT_OK, intent);
            }
            finish();
        }

        @Override
        public void onQualityInfoUpdate(int errorType, QualityInfo qualityInfo) {

        }
    };

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // IdCardApi.init receives absolute file paths, so both files are copied into files/assets
        // under internal storage before init is called.
        File outerFile = new File(getFilesDir(), "assets");
        File outerModelFile = new File(outerFile, "M_Ocr_Idcard_Detect_Align_Quality_Mobile_wp_half_2.4.3.model");
        String modelPath = outerModelFile.getAbsolutePath();
        copyAssetsToFile(this, "M_Ocr_Idcard_Detect_Align_Quality_Mobile_wp_half_2.4.3.model", modelPath);
        File outerLicenseFile = new File(outerFile, "SENSEID_OCR.lic");
        String licensePath = outerLicenseFile.getAbsolutePath();
        copyAssetsToFile(this, "SENSEID_OCR.lic", licensePath);
        IdCardApi.init(this, licensePath, modelPath, mListener);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive before initialization, or while a result or network check is pending,
        // are dropped.
        if (!mStartInputData) {
            return;
        }
        int rotation = mCamera.getRotationDegrees();
        // Each frame goes to the SDK with the preview width and height, the overlay mask bounds
        // converted from view to picture coordinates, and the camera rotation in degrees.
        IdCardApi.inputData(data, mCamera.getPreviewSize().getWidth(), mCamera.getPreviewSize().getHeight(), mCameraPreview.convertViewRectToPicture(mOverlayView.getMaskBounds()), rotation);
    }

    @Override
    void reBegin() {
        // Input is stopped before the SDK is stopped so no frame is passed during the restart. The
        // spinner and tip are cleared, then the scan starts again without a new init.
        mStartInputData = false;
        IdCardApi.stop();
        releaseLoadingView();
        mTipsView.setText(null);
        IdCardApi.start();
        mStartInputData = true;
    }

    private void onDetectFail(ResultStatus resultStatus, CloudInfo cloudInfo) {
        Intent intent = new Intent();
        // The error info is the result code name, a colon and the cloud code, for example
        // "STID_E_TIMEOUT:" when cloudInfo is null; the activity result code comes from
        // ActivityUtils.convertResultCode.
        intent.putExtra("extra_error_info", resultStatus.getResultCode().name() + ":" + (cloudInfo == null ? "" : cloudInfo.getCloudCode()));
        setResult(ActivityUtils.convertResultCode(resultStatus.getResultCode()), intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mListener = null;
    }
}
