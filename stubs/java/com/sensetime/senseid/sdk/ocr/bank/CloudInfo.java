/* Stand-in for com.sensetime.senseid.sdk.ocr.bank.CloudInfo of SenseTime's SenseID bank-card SDK (aar), which can't be had: the sample reads none of its members. */
package com.sensetime.senseid.sdk.ocr.bank;

/**
 * 在线识别的详细信息；本地失败（未发起在线请求）时回调中为 null
 */
public final class CloudInfo {

    CloudInfo() {
    }
}
