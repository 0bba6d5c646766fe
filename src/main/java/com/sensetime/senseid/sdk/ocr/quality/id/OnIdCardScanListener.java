package com.sensetime.senseid.sdk.ocr.quality.id;

/**
 * 扫描结果回调
 *
 */
public interface OnIdCardScanListener {
    /**
     * 初始化完成
     */
    void onInitialized();

    /**
     * 开始网络检测
     *
     */
    void onNetworkCheckBegin();

    /**
     * 实时质量评估结果
     *
     * @param type 当前扫描状态
     * @param info 实时质量评估结果
     */
    void onQualityInfoUpdate(int type, QualityInfo info);

    /**
     * 证件正反面扫描成功回调，包括云端校验结果
     *
     * @param sdkInfo 本地SDK扫描结果
     * @param cloudInfo 云端校验及OCR结果
     */
    void onSuccess(final CloudInfo cloudInfo, IdCardInfo sdkInfo);

    /**
     * 单面成功回调
     *
     * @param sdkInfo 本地SDK扫描结果
     */
    void onOneSideSuccess(IdCardInfo sdkInfo);

    /**
     * 证件扫描失败
     * @param rs 失败详情，错误码定义参见{@link ResultStatus}
     * @param cloudInfo 云端校验及OCR结果，如果有的话
     * @param sdkInfo SDK扫描结果，如果有的话
     */
    void onFailure(ResultStatus rs, CloudInfo cloudInfo, IdCardInfo sdkInfo);
}
