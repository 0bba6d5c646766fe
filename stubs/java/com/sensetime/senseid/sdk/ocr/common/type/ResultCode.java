/* Stand-in for com.sensetime.senseid.sdk.ocr.common.type.ResultCode of SenseTime's SenseID OCR SDK (aar; the bank-card SDK's result codes), which can't be had: only the constants the bank-card sample uses. */
package com.sensetime.senseid.sdk.ocr.common.type;

/**
 * SDK 返回码
 */
public enum ResultCode {
    STID_E_CALL_API_IN_WRONG_STATE,
    STID_E_CAPABILITY_NOT_SUPPORTED,
    STID_E_DETECT_FAIL,
    STID_E_FACE_COVERED,
    STID_E_INVALID_ARGUMENTS,
    STID_E_LICENSE_BUNDLE_ID_INVALID,
    STID_E_LICENSE_EXPIRE,
    STID_E_LICENSE_FILE_NOT_FOUND,
    STID_E_LICENSE_INVALID,
    STID_E_LICENSE_PLATFORM_NOT_SUPPORTED,
    STID_E_LICENSE_VERSION_MISMATCH,
    STID_E_MODEL_EXPIRE,
    STID_E_MODEL_FILE_NOT_FOUND,
    STID_E_MODEL_INVALID,
    STID_E_NOFACE_DETECTED,
    STID_E_SERVER_ACCESS,
    STID_E_SERVER_DETECT_FAIL,
    STID_E_SERVER_TIMEOUT,
    STID_E_TIMEOUT,
    STID_E_UNSAFE_ENVIRONMENT,
    STID_E_UNTRUSTED_RESULT
}
