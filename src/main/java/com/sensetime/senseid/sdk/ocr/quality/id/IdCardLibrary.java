/*
 * Drives ID card scanning on top of a native quality-detection library: a DetectSession per card
 * side reports back through the callback built in startSession. In two-side mode (maxFrameCount 2)
 * the first side is held in pendingInfo while a session for the opposite side starts. On success,
 * finishDetection ends the native run, attaches image lists from the native API and uploads one or
 * both sides through OcrHttpUtils. The HTTP callback maps transport and HTTP status to ResultCode
 * values, checks the returned biz_no against the request id and has native code verify the body
 * before reporting success. Shared state is the state integer plus pendingInfo, oneSideDone and
 * pendingElapsed, which resetState clears; every listener call is skipped when no listener is set.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

import android.content.Context;
import android.text.TextUtils;

import com.sensetime.senseid.sdk.ocr.quality.common.network.HttpListener;
import com.sensetime.senseid.sdk.ocr.quality.common.network.HttpResult;
import com.sensetime.senseid.sdk.ocr.quality.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.quality.common.util.JsonparseUtil;

import java.util.ArrayList;
import java.util.UUID;

final class IdCardLibrary {

    /**
     * One HTTP helper per instance; uploadToCloud sends through it and endDetection cancels its
     * outstanding request.
     */
    private final OcrHttpUtils httpUtils = new OcrHttpUtils();

    IdCardNative nativeApi;
    ScanConfig config;
    OnIdCardScanListener listener;
    /**
     * Starts at 0 when both native libraries loaded and -1 otherwise; endDetection moves it from 3
     * (detecting) to 4 on success or to -1 on native failure.
     */
    int state = libraryLoaded ? 0 : -1;
    Context context;

    /**
     * First side's result in two-side mode, kept while the opposite side is scanned; while it is
     * non-null, the next successful result completes the pair instead of starting a new one.
     */
    IdCardData pendingInfo;
    /**
     * Set when the second side failed after the first side's images were already attached, so
     * finishDetection must not attach them again.
     */
    boolean oneSideDone;

    /**
     * True from beginNetworkCheck until the upload response arrives.
     */
    boolean detecting;
    /**
     * Replaced on every startSession; qualityInfoCallback reads it once into a local so a
     * concurrent replacement does not mix two sessions.
     */
    DetectSession session;

    // 第一面检测的耗时
    private long pendingElapsed = 0;

    static {
        // Loads the two native libraries in order; if the first throws UnsatisfiedLinkError the
        // second is not attempted, the flag ends false and new instances start in state -1.
        boolean success = true;
        try {
            System.loadLibrary("stidocr_frame");
            System.loadLibrary("stidocr_quality_jni");
        } catch (UnsatisfiedLinkError e) {
            success = false;
            e.printStackTrace();
        }
        libraryLoaded = success;
    }

    /**
     * Declared without an initializer, so the value assigned by the static block above is kept.
     */
    private static boolean libraryLoaded;

    /**
     * Fetches full, ROI and encrypted image lists from the native API and attaches the same three
     * lists to each non-null card; the first non-zero native code returns STID_E_SIGN_FAILED with
     * that code as text, before any card is modified.
     */
    private ResultStatus dispatchResults(IdCardData idCardInfo, IdCardData idCardInfo1) {
        ApiResult<ArrayList<ImageResult>> imageInfo = nativeApi.getImageInfo();
        if (imageInfo.getCode() != 0) {
            return new ResultStatus(ResultCode.STID_E_SIGN_FAILED,
                    String.valueOf(imageInfo.getCode()));
        }
        ApiResult<ArrayList<ImageResult>> roiImageInfo = nativeApi.getRoiImageInfo();
        if (roiImageInfo.getCode() != 0) {
            return new ResultStatus(ResultCode.STID_E_SIGN_FAILED,
                    String.valueOf(roiImageInfo.getCode()));
        }
        ApiResult<ArrayList<ImageResult>> encryptImageInfo = nativeApi.getEncryptImageInfo();
        if (encryptImageInfo.getCode() != 0) {
            return new ResultStatus(ResultCode.STID_E_SIGN_FAILED,
                    String.valueOf(encryptImageInfo.getCode()));
        }
        if (idCardInfo != null) {
            idCardInfo.applyImageResults(imageInfo.getResult(),
                    roiImageInfo.getResult(), encryptImageInfo.getResult());
        }
        if (idCardInfo1 != null) {
            idCardInfo1.applyImageResults(imageInfo.getResult(),
                    roiImageInfo.getResult(), encryptImageInfo.getResult());
        }
        return new ResultStatus(ResultCode.OK, "");
    }

    /**
     * Ends the native run, then attaches images and uploads. In two-side mode the elapsed times
     * are summed, e.g. 1200 for the first side and 800 for the second are uploaded as 2000.
     */
    private void finishDetection(long elapsed, IdCardData info) {
        ResultStatus result = endDetection();

        if (result.getResultCode() != ResultCode.OK) {
            reportFailure(result);
        } else {
            // True only when two sides are scanned and the first side's images are not yet
            // attached; with oneSideDone set only the new side is filled, avoiding a second attach
            // to pendingInfo.
            boolean waitOther = (config.maxFrameCount == 2)
                    && !oneSideDone;
            ResultStatus result1 = dispatchResults(
                    waitOther ? pendingInfo : null,
                    info);

            if (result1.getResultCode() != ResultCode.OK) {
                // Only a fresh pair is dropped here; with oneSideDone set, the held first side
                // survives the failure.
                if (waitOther) {
                    resetState();
                }
                reportFailure(result1);
            } else {
                if (config.maxFrameCount == 1) {
                    uploadToCloud(info, elapsed);
                } else {

                    uploadToCloud(new IdCardData(pendingInfo, info),
                            elapsed + pendingElapsed);
                }
                // Pair state is cleared once the upload has been handed off; the upload keeps its
                // own reference to the card data.
                resetState();
            }
        }
    }

    private void notifyFailure(ResultStatus status, CloudInfo cloudInfo,
                               IdCardInfo idCardInfo) {
        if (listener != null) {
            listener.onFailure(status, cloudInfo, idCardInfo);
        }
    }

    /**
     * Returns 1 when a frame passes every quality threshold and 0 otherwise, including when no
     * session exists, detection is not active, the result is null or the session has finished.
     * Session mode 1 accepts only side 1 and mode 2 only side 2; any other mode accepts both. The
     * session callback sees every accepted frame, with an all-zero QualityInfo when the side
     * carries none.
     */
    private int qualityInfoCallback(DetectResult detectResult) {
        DetectSession currentSession = session;
        if (currentSession == null || !isInDetectState()
                || detectResult == null || currentSession.finished) {
            return 0;
        }
        IdCardData idCardData = new IdCardData(detectResult.getResultData(),
                detectResult.getImageType());
        int side = idCardData.sideType;
        int expectedSide = currentSession.mode;
        if (currentSession.mode == 1 && idCardData.sideType != 1
                || (currentSession.mode == 2 && idCardData.sideType != 2)) {
            return 0;
        }
        if (currentSession.callback != null) {
            QualityInfo qualityInfo = null;
            if (idCardData.sideType == 1) {
                qualityInfo = idCardData.frontQuality;
            } else if (idCardData.sideType == 2) {
                qualityInfo = idCardData.backQuality;
            }
            if (qualityInfo == null) {
                qualityInfo = new QualityInfo(0, 0, 0, 0, 0, 0);
            }
            currentSession.callback.onQualityChanged(idCardData.sideType, qualityInfo);
        }
        boolean passed = false;
        // Limits are strict, e.g. incomplete 0.3 against a threshold of 0.3 fails; normal must
        // exceed its threshold, and a non-zero duration for the side also fails.
        if (idCardData.sideType == 1) {
            if (idCardData.frontQuality != null) {
                QualityInfo quality = idCardData.frontQuality;
                // 全部质量值达到阈值
                passed = (quality.getIncomplete() < currentSession.config.incompleteThreshold)
                        && (quality.getHighLight() < currentSession.config.highLightThreshold)
                        && (quality.getDimLight() < currentSession.config.dimLightThreshold)
                        && (quality.getBlurry() < currentSession.config.sharpnessThreshold)
                        && (quality.getOccluded() < currentSession.config.occlusionThreshold)
                        && (quality.getNormal() > currentSession.config.normalThreshold)
                        && idCardData.frontDuration == 0;
            }
        } else if (idCardData.sideType == 2) {
            if (idCardData.backQuality != null) {
                QualityInfo quality = idCardData.backQuality;
                passed = (quality.getIncomplete() < currentSession.config.incompleteThreshold)
                        && (quality.getHighLight() < currentSession.config.highLightThreshold)
                        && (quality.getDimLight() < currentSession.config.dimLightThreshold)
                        && (quality.getBlurry() < currentSession.config.sharpnessThreshold)
                        && (quality.getOccluded() < currentSession.config.occlusionThreshold)
                        && (quality.getNormal() > currentSession.config.normalThreshold)
                        && idCardData.backDuration == 0;
            }
        }
        if (passed) {
            return 1;
        }
        return 0;
    }

    /**
     * Each response yields one onFailure or onSuccess call; failures carry the card data wrapped
     * in IdCardInfo together with whatever CloudInfo could be built.
     */
    private void uploadToCloud(final IdCardData idCardInfo, long elapsed) {
        beginNetworkCheck();
        // The 32-character hyphen-free UUID is sent in the body and must come back as biz_no,
        // tying the response to this request.
        final String requestId = UUID.randomUUID().toString()
                .replace("-", "");
        String requestBody = OcrHttpUtils
                .buildRequestBody(idCardInfo, elapsed,
                        "2.0.1", requestId).toString();
        HttpListener httpCallback = new HttpListener() {
            @Override
            public void onFinished(HttpResult originHttpResult) {
                // Cleared first so every branch below ends the network phase.
                detecting = false;
                if (originHttpResult == null) {
                    notifyFailure(new ResultStatus(
                            ResultCode.STID_E_SERVER_ACCESS, "httpResult is null"), new CloudInfo("", -1, -1), new IdCardInfo(
                            idCardInfo, ""));
                } else {
                    ResultCode resultCode;
                    ResultHolder preHandleRst = new ResultHolder(
                            originHttpResult);
                    // 服务器返回结果为空时置为访问失败
                    if (preHandleRst.result != null) {
                        // 请求超时
                        if (1 == preHandleRst.result.getResultStatus()) {
                            resultCode = ResultCode.STID_E_SERVER_TIMEOUT;
                        } else if (2 == preHandleRst.result.getResultStatus()) {
                            resultCode = ResultCode.STID_E_SERVER_ACCESS;
                        } else {
                            // The transport itself succeeded, so the HTTP status decides: 200 OK,
                            // 400 detect failure, 408 timeout, anything else access failure.
                            if (preHandleRst.result.getHttpStatusCode() == 200) {
                                // OK
                                resultCode = ResultCode.OK;
                            } else if (preHandleRst.result.getHttpStatusCode() == 400) {
                                // 服务器检测失败
                                resultCode = ResultCode.STID_E_SERVER_DETECT_FAIL;
                            } else if (preHandleRst.result.getHttpStatusCode() == 408) {
                                // 请求超时
                                resultCode = ResultCode.STID_E_SERVER_TIMEOUT;
                            } else {
                                // 服务异常
                                resultCode = ResultCode.STID_E_SERVER_ACCESS;
                            }
                        }
                    } else {
                        resultCode = ResultCode.STID_E_SERVER_ACCESS;
                    }
                    // The service code comes from the JSON field code of the wrapped result,
                    // defaulting to -1 when that result or its data is missing.
                    CloudInfo cloudInfo = new CloudInfo(
                            originHttpResult.getHeaderField("x-request-id"),
                            originHttpResult.getHttpStatusCode(),
                            (preHandleRst.result == null || TextUtils.isEmpty(preHandleRst.result
                                    .getResultData())) ? -1 : JsonparseUtil.optInt(
                                    preHandleRst.result.getResultData(), "code", -1));
                    IdCardInfo idCardInfo1 = new IdCardInfo(idCardInfo, "");
                    // An empty body never reports OK: a 200 with no data becomes
                    // STID_E_SERVER_ACCESS.
                    if (TextUtils.isEmpty(originHttpResult.getResultData())) {
                        notifyFailure(new ResultStatus(
                                resultCode == ResultCode.OK ? ResultCode.STID_E_SERVER_ACCESS
                                        : resultCode, "httpResult data is null"), cloudInfo, idCardInfo1);
                    } else {
                        originHttpResult.getResultData();
                        cloudInfo.getRequestId();
                        // 服务器返回结果处理
                        if (ResultCode.OK != resultCode) {
                            notifyFailure(
                                    new ResultStatus(resultCode,
                                            ""),
                                    cloudInfo, idCardInfo1);
                        } else {

                            // A body whose biz_no differs from this request's id is rejected
                            // before native verification runs.
                            if (!requestId.equals(
                                    JsonparseUtil.optString(originHttpResult.getResultData(), "biz_no"))) {
                                notifyFailure(new ResultStatus(
                                        ResultCode.STID_E_UNTRUSTED_RESULT, "request invalid"), cloudInfo, idCardInfo1);
                            } else {
                                // 调用native验证服务器数据的合法性
                                ApiResult<String> checkResult = nativeApi.nativeCheckResponse(originHttpResult
                                                .getHeader()
                                                .toString(),
                                        originHttpResult
                                                .getResultData()
                                                .trim());
                                // Native verification receives the header map as text and the
                                // trimmed body; only the string it returns, not the raw body, is
                                // parsed into the card info.
                                if (checkResult.getCode() != 0) {
                                    notifyFailure(new ResultStatus(
                                                    ResultCode.STID_E_UNTRUSTED_RESULT,
                                                    String.valueOf(checkResult.getCode())),
                                            cloudInfo,
                                            idCardInfo1);
                                } else {
                                    idCardInfo1.parseJson(checkResult.getResult());
                                    checkResult.getResult();
                                    cloudInfo.getRequestId();
                                    if (listener != null) {
                                        listener.onSuccess(cloudInfo, idCardInfo1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
        // A SHA-1 signature derived from the context is sent along with the request.
        String signature = OcrHttpUtils.getSignatureSha1(context);
        httpUtils.sendIdCardRequest(httpCallback, requestBody,
                signature, "senseid_card_quality", "2.0.1");
    }

    private void beginNetworkCheck() {
        detecting = true;
        if (listener != null) {
            listener.onNetworkCheckBegin();
        }
    }

    /**
     * Failures outside the upload carry an empty request id, -1 for both status and code, and no
     * card info.
     */
    final void reportFailure(ResultStatus status) {
        notifyFailure(status, new CloudInfo("", -1, -1), null);
    }

    /**
     * Starts a session for config.minFrameCount, or when other is true for the side opposite
     * pendingInfo's (1 gives 2, 2 gives 1, any other side keeps minFrameCount); pendingInfo must
     * be non-null when other is true.
     */
    final void startSession(boolean other) {
        int side = config.minFrameCount;
        if (other) {
            if (pendingInfo.sideType == 1) {
                side = 2;
            }
            if (pendingInfo.sideType == 2) {
                side = 1;
            }
        }
        session = new DetectSession(side, nativeApi, config, new DetectSession.DetectCallback() {
            @Override
            public void onQualityChanged(int side, QualityInfo qualityInfo) {
                if (listener != null) {
                    listener.onQualityInfoUpdate(side, qualityInfo);
                }
            }

            @Override
            public void onDetectResult(ResultStatus resultStatus,
                                       IdCardData idCardInfo2) {
                // Results arriving after detection ended are dropped.
                if (!isInDetectState()) {
                    return;
                }
                if (resultStatus.getResultCode() != ResultCode.OK) {
                    // The native run is ended before any failure is reported, in every mode.
                    endDetection();
                    if (1 == config.maxFrameCount) {
                        reportFailure(resultStatus);
                    } else {
                        if (pendingInfo == null || oneSideDone) {
                            reportFailure(resultStatus);
                        } else {
                            // With a held first side, its images are attached now so a later pass
                            // can finish with oneSideDone set; if attaching fails the pair is
                            // dropped, and the original failure is reported either way.
                            ResultStatus result = dispatchResults(pendingInfo, null);
                            if (result.getResultCode() != ResultCode.OK) {
                                resetState();
                            } else {
                                oneSideDone = true;
                            }
                            reportFailure(resultStatus);
                        }
                    }
                } else {
                    // Single-side mode, or the second side of a pair, finishes; otherwise this
                    // result is the first side of a pair.
                    if (1 == config.maxFrameCount || pendingInfo != null) {
                        finishDetection(session.getElapsedTime(), idCardInfo2);
                    } else {
                        pendingInfo = idCardInfo2;
                        pendingElapsed = session.getElapsedTime();
                        Integer.valueOf(idCardInfo2.sideType);
                        // 通知单面信息到达
                        if (listener != null) {
                            listener.onOneSideSuccess(new IdCardInfo(idCardInfo2, null));
                        }
                        // The opposite side's session starts right after onOneSideSuccess,
                        // replacing the current session.
                        startSession(true);
                    }
                }
            }
        });
    }

    final boolean isInDetectState() {
        return state == 3;
    }

    /**
     * Only valid in state 3. Any outstanding HTTP request is cancelled first; finishDetection
     * calls this before uploading, so the upload it then starts is not affected.
     */
    final ResultStatus endDetection() {
        if (state != 3) {
            return new ResultStatus(ResultCode.STID_E_CALL_API_IN_WRONG_STATE, "");
        }
        // 取消未完成的http请求
        httpUtils.cancel();
        ApiResult apiResult = nativeApi.end();
        if (apiResult.getCode() == 0) {
            state = 4;
            return new ResultStatus(ResultCode.OK, "");
        }

        state = -1;
        return new ResultStatus(ResultCode.STID_E_DETECT_FAIL, String.valueOf(apiResult.getCode()));
    }

    /**
     * Clears only the pair bookkeeping; state and session are left as they are.
     */
    final void resetState() {
        pendingInfo = null;
        oneSideDone = false;
        pendingElapsed = 0;
    }
}
