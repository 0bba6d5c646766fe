/* Stand-in for com.sensetime.senseid.sdk.liveness.silent.FaceOcclusion of SenseTime's SenseID silent-liveness SDK (aar), which can't be had: the app reads none of its members. */
package com.sensetime.senseid.sdk.liveness.silent;

/**
 * 人脸遮挡状态，由检测引擎给出
 */
public final class FaceOcclusion {

    FaceOcclusion() {
    }
}
