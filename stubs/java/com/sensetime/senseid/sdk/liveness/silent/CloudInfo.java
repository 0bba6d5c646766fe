/* Stand-in for com.sensetime.senseid.sdk.liveness.silent.CloudInfo of SenseTime's SenseID silent-liveness SDK (aar), which can't be had: the app reads none of its members. */
package com.sensetime.senseid.sdk.liveness.silent;

/**
 * 在线校验的详细信息；本地失败（未发起在线请求）时回调中为 null
 */
public final class CloudInfo {

    CloudInfo() {
    }
}
