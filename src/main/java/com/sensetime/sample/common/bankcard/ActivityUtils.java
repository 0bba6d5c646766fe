/*
 * Translates the OCR SDK's ResultCode enum into small integer result codes that an Activity can
 * return through setResult, and turns those integers back into fixed English error names.
 * convertResultCode runs when a scan fails. getErrorMessage reads such a code on the receiving
 * side, so a code needs a case in both switches to keep its own name through the round trip. An
 * SDK code with no case of its own, and an integer with no case of its own, both end at
 * DETECT_FAIL (15).
 */
package com.sensetime.sample.common.bankcard;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

public class ActivityUtils {

    /**
     * The codes start at 2, so none of them equals Activity.RESULT_CANCELED (0), RESULT_OK (-1) or
     * RESULT_FIRST_USER (1). A caller can therefore tell a scan error from success or a plain back
     * press by the result code alone.
     */
    public static final int RESULT_CODE_NO_PERMISSIONS = 2;
    public static final int RESULT_CODE_CAMERA_ERROR = 3;
    public static final int RESULT_CODE_LICENSE_FILE_NOT_FOUND = 4;
    public static final int RESULT_CODE_WRONG_STATE = 5;
    public static final int RESULT_CODE_LICENSE_EXPIRE = 6;
    public static final int RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH = 7;
    public static final int RESULT_CODE_CHECK_LICENSE_FAIL = 8;
    public static final int RESULT_CODE_TIMEOUT = 9;
    public static final int RESULT_CODE_CHECK_MODEL_FAIL = 10;
    public static final int RESULT_CODE_MODEL_FILE_NOT_FOUND = 11;

    /**
     * This second block continues the numbering with no gap or repeat. A repeated value would
     * become a duplicate case label once both constants appear in getErrorMessage, and that does
     * not compile.
     */
    public static final int RESULT_CODE_ERROR_API_KEY_SECRET_NULL = 12;
    public static final int RESULT_CODE_MODEL_EXPIRE = 13;
    public static final int RESULT_CODE_SERVER = 14;
    public static final int RESULT_CODE_DETECT_FAIL = 15;
    public static final int RESULT_CODE_FACE_STATE = 16;
    public static final int RESULT_CODE_SDK_VERSION_MISMATCH = 17;
    public static final int RESULT_CODE_PLATFORM_NOTSUPPORTED = 18;
    public static final int RESULT_CODE_FACE_COVERED = 19;
    public static final int RESULT_CODE_NETWORK_TIMEOUT = 20;
    public static final int RESULT_CODE_INVALID_ARGUMENTS = 21;
    public static final int RESULT_CODE_CAPABILITY_NOT_SUPPORTED = 22;
    public static final int RESULT_CODE_SERVER_DETECT_FAIL = 23;
    public static final int RESULT_CODE_ERROR_API_KEY_SECRET_INVALID = 24;
    public static final int RESULT_CODE_UNTRUSTED_RESULT = 25;
    public static final int RESULT_CODE_UNSAFE = 26;

    /**
     * Maps each listed SDK failure to its constant with a switch. For example,
     * STID_E_SERVER_TIMEOUT gives 20 (NETWORK_TIMEOUT) and STID_E_SERVER_ACCESS gives 14. The
     * method is package-private, so only classes in this package, such as BankCardActivity, call
     * it. A null argument throws NullPointerException, because switching on an enum reads its
     * ordinal.
     */
    static int convertResultCode(ResultCode resultCode) {
        int code;
        switch (resultCode) {
            case STID_E_LICENSE_FILE_NOT_FOUND:
                code = ActivityUtils.RESULT_CODE_LICENSE_FILE_NOT_FOUND;
                break;
            case STID_E_CALL_API_IN_WRONG_STATE:
                code = ActivityUtils.RESULT_CODE_WRONG_STATE;
                break;
            case STID_E_LICENSE_EXPIRE:
                code = ActivityUtils.RESULT_CODE_LICENSE_EXPIRE;
                break;
            // The SDK's license version and bundle-id errors are reported under the integer names
            // SDK_VERSION_MISMATCH (17) and LICENSE_PACKAGE_NAME_MISMATCH (7).
            case STID_E_LICENSE_VERSION_MISMATCH:
                code = ActivityUtils.RESULT_CODE_SDK_VERSION_MISMATCH;
                break;
            case STID_E_LICENSE_PLATFORM_NOT_SUPPORTED:
                code = ActivityUtils.RESULT_CODE_PLATFORM_NOTSUPPORTED;
                break;
            case STID_E_LICENSE_BUNDLE_ID_INVALID:
                code = ActivityUtils.RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH;
                break;
            case STID_E_LICENSE_INVALID:
                code = ActivityUtils.RESULT_CODE_CHECK_LICENSE_FAIL;
                break;
            case STID_E_MODEL_INVALID:
                code = ActivityUtils.RESULT_CODE_CHECK_MODEL_FAIL;
                break;
            case STID_E_MODEL_FILE_NOT_FOUND:
                code = ActivityUtils.RESULT_CODE_MODEL_FILE_NOT_FOUND;
                break;
            case STID_E_MODEL_EXPIRE:
                code = ActivityUtils.RESULT_CODE_MODEL_EXPIRE;
                break;
            case STID_E_TIMEOUT:
                code = ActivityUtils.RESULT_CODE_TIMEOUT;
                break;
            case STID_E_SERVER_DETECT_FAIL:
                code = ActivityUtils.RESULT_CODE_SERVER_DETECT_FAIL;
                break;
            case STID_E_SERVER_ACCESS:
                code = ActivityUtils.RESULT_CODE_SERVER;
                break;
            // When no face is detected, the result is RESULT_CODE_FACE_STATE (16), whose message
            // in getErrorMessage spells out NOFACE_DETECTED.
            case STID_E_NOFACE_DETECTED:
                code = ActivityUtils.RESULT_CODE_FACE_STATE;
                break;
            case STID_E_FACE_COVERED:
                code = ActivityUtils.RESULT_CODE_FACE_COVERED;
                break;
            case STID_E_SERVER_TIMEOUT:
                code = ActivityUtils.RESULT_CODE_NETWORK_TIMEOUT;
                break;
            case STID_E_INVALID_ARGUMENTS:
                code = ActivityUtils.RESULT_CODE_INVALID_ARGUMENTS;
                break;
            case STID_E_CAPABILITY_NOT_SUPPORTED:
                code = RESULT_CODE_CAPABILITY_NOT_SUPPORTED;
                break;
            case STID_E_UNTRUSTED_RESULT:
                code = ActivityUtils.RESULT_CODE_UNTRUSTED_RESULT;
                break;
            case STID_E_UNSAFE_ENVIRONMENT:
                code = ActivityUtils.RESULT_CODE_UNSAFE;
                break;
            // The explicit detection failure shares its branch with default, so it and every enum
            // value without a case of its own all become 15.
            case STID_E_DETECT_FAIL:
            default:
                code = ActivityUtils.RESULT_CODE_DETECT_FAIL;
                break;
        }
        return code;
    }

    /**
     * 返回错误类型
     *
     * @param errorCode 错误码
     * @return 错误类型
     */
    public static String getErrorMessage(int errorCode) {
        String errorMessage;
        // Inverts convertResultCode for the codes that method produces: 6 returns LICENSE_EXPIRE
        // and 14 returns SERVER_ACCESS_ERROR. Any int without a case, such as 0 or -1, returns
        // DETECT_FAIL, so the result is never null.
        switch (errorCode) {
            case ActivityUtils.RESULT_CODE_LICENSE_FILE_NOT_FOUND:
                errorMessage = "LICENSE_FILE_NOT_FOUND";
                break;
            case ActivityUtils.RESULT_CODE_WRONG_STATE:
                errorMessage = "CALL_API_IN_WRONG_STATE";
                break;
            case ActivityUtils.RESULT_CODE_LICENSE_EXPIRE:
                errorMessage = "LICENSE_EXPIRE";
                break;
            case ActivityUtils.RESULT_CODE_SDK_VERSION_MISMATCH:
                errorMessage = "SDK_VERSION_MISMATCH";
                break;
            case ActivityUtils.RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH:
                errorMessage = "LICENSE_PACKAGE_NAME_MISMATCH";
                break;
            case ActivityUtils.RESULT_CODE_CHECK_LICENSE_FAIL:
                errorMessage = "CHECK_LICENSE_FAIL";
                break;
            case ActivityUtils.RESULT_CODE_CHECK_MODEL_FAIL:
                errorMessage = "CHECK_MODEL_FAIL";
                break;
            case ActivityUtils.RESULT_CODE_MODEL_FILE_NOT_FOUND:
                errorMessage = "MODEL_FILE_NOT_FOUND";
                break;
            case ActivityUtils.RESULT_CODE_MODEL_EXPIRE:
                errorMessage = "MODEL_EXPIRE";
                break;
            case ActivityUtils.RESULT_CODE_TIMEOUT:
                errorMessage = "TIMEOUT";
                break;
            case ActivityUtils.RESULT_CODE_SERVER:
                errorMessage = "SERVER_ACCESS_ERROR";
                break;
            case ActivityUtils.RESULT_CODE_FACE_STATE:
                errorMessage = "FACE_STATE_ERROR:NOFACE_DETECTED";
                break;
            case ActivityUtils.RESULT_CODE_PLATFORM_NOTSUPPORTED:
                errorMessage = "PLATFORM_NOTSUPPORTED";
                break;
            case ActivityUtils.RESULT_CODE_FACE_COVERED:
                errorMessage = "FACE_COVERED_ERROR";
                break;
            case ActivityUtils.RESULT_CODE_NETWORK_TIMEOUT:
                errorMessage = "NETWORK_TIMEOUT";
                break;
            case ActivityUtils.RESULT_CODE_INVALID_ARGUMENTS:
                errorMessage = "INVALID_ARGUMENTS";
                break;
            case RESULT_CODE_CAPABILITY_NOT_SUPPORTED:
                errorMessage = "CAPABILITY_NOT_SUPPORTED";
                break;
            case RESULT_CODE_SERVER_DETECT_FAIL:
                errorMessage = "SERVER_DETECT_FAIL";
                break;
            case RESULT_CODE_UNTRUSTED_RESULT:
                errorMessage = "UNTRUSTED_RESULT";
                break;
            case RESULT_CODE_UNSAFE:
                errorMessage = "UNSAFE_ENVIRONMENT";
                break;
            case ActivityUtils.RESULT_CODE_DETECT_FAIL:
            default:
                errorMessage = "DETECT_FAIL";
                break;
        }
        return errorMessage;
    }
}
