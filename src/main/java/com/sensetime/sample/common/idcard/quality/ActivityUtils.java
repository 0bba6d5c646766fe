/*
 * Translates recognition SDK failures into activity result codes, and those codes into short error
 * names. convertResultCode maps each SDK ResultCode to one of the integer constants, and
 * getErrorMessage maps that integer to a label. For example, STID_E_NOFACE_DETECTED becomes 16 and
 * then "NOFACE_DETECTED".
 */
package com.sensetime.sample.common.idcard.quality;

import com.sensetime.senseid.sdk.ocr.quality.common.type.ResultCode;

/**
 * Codes run from 2 to 27, so none equals Activity.RESULT_CANCELED (0) or RESULT_OK (-1), and
 * callers can tell them apart in onActivityResult.
 */
public class ActivityUtils {
    /**
     * Codes 2 and 3 are set directly by AbstractIdCardActivity and are never produced by
     * convertResultCode.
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
    public static final int RESULT_CODE_ERROR_API_KEY_SECRET = 12;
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
    public static final int RESULT_CODE_UNTRUSTED_RESULT = 24;
    public static final int RESULT_CODE_CHECK_CONFIG_FAIL = 25;
    public static final int RESULT_CODE_SIGN_FAILED = 26;
    public static final int RESULT_CODE_UNSAFE_ENVIRONMENT = 27;


    /**
     * Package-private. Any ResultCode without a case falls to RESULT_CODE_DETECT_FAIL (15); a null
     * argument throws NullPointerException, as any switch on a null enum does.
     */
    static int convertResultCode(ResultCode resultCode){
        switch (resultCode){
            case STID_E_LICENSE_FILE_NOT_FOUND:
                return RESULT_CODE_LICENSE_FILE_NOT_FOUND;
            case STID_E_CALL_API_IN_WRONG_STATE:
                return RESULT_CODE_WRONG_STATE;
            case STID_E_LICENSE_EXPIRE:
                return RESULT_CODE_LICENSE_EXPIRE;
            case STID_E_LICENSE_VERSION_MISMATCH:
                return RESULT_CODE_SDK_VERSION_MISMATCH;
            case STID_E_LICENSE_PLATFORM_NOT_SUPPORTED:
                return RESULT_CODE_PLATFORM_NOTSUPPORTED;
            case STID_E_LICENSE_BUNDLE_ID_INVALID:
                return RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH;
            case STID_E_LICENSE_INVALID:
                return RESULT_CODE_CHECK_LICENSE_FAIL;
            case STID_E_MODEL_INVALID:
                return RESULT_CODE_CHECK_MODEL_FAIL;
            case STID_E_MODEL_FILE_NOT_FOUND:
                return RESULT_CODE_MODEL_FILE_NOT_FOUND;
            case STID_E_MODEL_EXPIRE:
                return RESULT_CODE_MODEL_EXPIRE;
            case STID_E_TIMEOUT:
                return RESULT_CODE_TIMEOUT;
            case STID_E_SERVER_DETECT_FAIL:
                return RESULT_CODE_SERVER_DETECT_FAIL;
            case STID_E_SERVER_ACCESS:
                return RESULT_CODE_SERVER;
            case STID_E_DETECT_FAIL:
                return RESULT_CODE_DETECT_FAIL;
            case STID_E_CHECK_CONFIG_FAIL:
                return RESULT_CODE_CHECK_CONFIG_FAIL;
            case STID_E_SIGN_FAILED:
                return RESULT_CODE_SIGN_FAILED;
            case STID_E_UNSAFE_ENVIRONMENT:
                return RESULT_CODE_UNSAFE_ENVIRONMENT;
            // Some names differ between the two sides: NOFACE_DETECTED maps to
            // RESULT_CODE_FACE_STATE (16), and SERVER_TIMEOUT maps to RESULT_CODE_NETWORK_TIMEOUT
            // (20).
            case STID_E_NOFACE_DETECTED:
                return RESULT_CODE_FACE_STATE;
            case STID_E_FACE_COVERED:
                return RESULT_CODE_FACE_COVERED;
            case STID_E_SERVER_TIMEOUT:
                return RESULT_CODE_NETWORK_TIMEOUT;
            case STID_E_INVALID_ARGUMENTS:
                return RESULT_CODE_INVALID_ARGUMENTS;
            case STID_E_CAPABILITY_NOT_SUPPORTED:
                return RESULT_CODE_CAPABILITY_NOT_SUPPORTED;
            case STID_E_UNTRUSTED_RESULT:
                return RESULT_CODE_UNTRUSTED_RESULT;
            default:
                return RESULT_CODE_DETECT_FAIL;
        }
    }

    /**
     * Returns the label for a code. Codes with no case, such as RESULT_CODE_NO_PERMISSIONS (2),
     * RESULT_CODE_CAMERA_ERROR (3) or any unknown integer, get "DETECT_FAIL", the same text as
     * code 15.
     */
    public static String getErrorMessage(int resultCode){
        switch (resultCode){
            case RESULT_CODE_LICENSE_FILE_NOT_FOUND:
                return "LICENSE_FILE_NOT_FOUND";
            case RESULT_CODE_WRONG_STATE:
                return "CALL_API_IN_WRONG_STATE";
            case RESULT_CODE_LICENSE_EXPIRE:
                return "LICENSE_EXPIRE";
            case RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH:
                return "LICENSE_PACKAGE_NAME_MISMATCH";
            case RESULT_CODE_CHECK_LICENSE_FAIL:
                return "CHECK_LICENSE_FAIL";
            case RESULT_CODE_TIMEOUT:
                return "TIMEOUT";
            case RESULT_CODE_CHECK_MODEL_FAIL:
                return "CHECK_MODEL_FAIL";
            case RESULT_CODE_MODEL_FILE_NOT_FOUND:
                return "MODEL_FILE_NOT_FOUND";
            case RESULT_CODE_MODEL_EXPIRE:
                return "MODEL_EXPIRE";
            // Code 14's label follows the SDK name STID_E_SERVER_ACCESS rather than the shorter
            // constant name.
            case RESULT_CODE_SERVER:
                return "SERVER_ACCESS_ERROR";
            case RESULT_CODE_FACE_STATE:
                return "NOFACE_DETECTED";
            case RESULT_CODE_SDK_VERSION_MISMATCH:
                return "SDK_VERSION_MISMATCH";
            case RESULT_CODE_PLATFORM_NOTSUPPORTED:
                return "PLATFORM_NOTSUPPORTED";
            case RESULT_CODE_FACE_COVERED:
                return "FACE_COVERED";
            case RESULT_CODE_NETWORK_TIMEOUT:
                return "NETWORK_TIMEOUT";
            case RESULT_CODE_INVALID_ARGUMENTS:
                return "INVALID_ARGUMENTS";
            case RESULT_CODE_CAPABILITY_NOT_SUPPORTED:
                return "CAPABILITY_NOT_SUPPORTED";
            case RESULT_CODE_SERVER_DETECT_FAIL:
                return "SERVER_DETECT_FAIL";
            case RESULT_CODE_UNTRUSTED_RESULT:
                return "UNTRUSTED_RESULT";
            case RESULT_CODE_CHECK_CONFIG_FAIL:
                return "CHECK_CONFIG_FAIL";
            case RESULT_CODE_SIGN_FAILED:
                return "SIGN_FAILED";
            case RESULT_CODE_UNSAFE_ENVIRONMENT:
                return "UNSAFE_ENVIRONMENT";
            case RESULT_CODE_DETECT_FAIL:
                return "DETECT_FAIL";
        }
        return "DETECT_FAIL";
    }

}
