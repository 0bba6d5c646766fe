/* Stand-in for the result codes of SenseTime's SenseID silent-liveness SDK (aar), which can't be had: only the codes the SilentLivenessApi stand-in reports. */
package com.sensetime.senseid.sdk.liveness.silent.common.type;

/**
 * 活体检测返回码
 */
public enum ResultCode {
    STID_E_INVALID_ARGUMENTS,
    STID_E_LICENSE_FILE_NOT_FOUND,
    STID_E_MODEL_FILE_NOT_FOUND,
    STID_E_CAPABILITY_NOT_SUPPORTED
}
