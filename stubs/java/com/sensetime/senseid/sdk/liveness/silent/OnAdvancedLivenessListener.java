/* Stand-in for com.sensetime.senseid.sdk.liveness.silent.OnAdvancedLivenessListener of SenseTime's SenseID silent-liveness SDK (aar), which can't be had: the callbacks the app implements. */
package com.sensetime.senseid.sdk.liveness.silent;

/**
 * 静默活体检测回调
 */
public interface OnAdvancedLivenessListener {

    /**
     * 初始化完成，可以送入图像
     */
    void onInitialized();

    /**
     * 检测成功
     */
    void onSuccess(LivenessResult livenessResult, CloudInfo cloudInfo);

    /**
     * 开始在线校验
     */
    void onOnlineCheckBegin();

    /**
     * 检测失败
     *
     * @param cloudInfo 在线校验信息，未发起在线请求时为 null
     */
    void onFailure(LivenessResult livenessResult, CloudInfo cloudInfo);

    /**
     * 人脸状态变化
     *
     * @param status        人脸状态
     * @param faceOcclusion 遮挡状态
     * @param x             人脸中心横坐标
     * @param y             人脸中心纵坐标
     */
    void onFaceStatusChanged(int status, FaceOcclusion faceOcclusion, int x, int y);
}
