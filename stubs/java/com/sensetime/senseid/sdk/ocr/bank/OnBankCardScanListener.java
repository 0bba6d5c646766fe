/* Stand-in for com.sensetime.senseid.sdk.ocr.bank.OnBankCardScanListener of SenseTime's SenseID bank-card SDK (aar), which can't be had: the callbacks BankCardActivity implements. */
package com.sensetime.senseid.sdk.ocr.bank;

/**
 * 银行卡扫描回调
 */
public interface OnBankCardScanListener {

    /**
     * 识别成功
     */
    void onSuccess(BankCardInfo cardInfo, CloudInfo cloudInfo);

    /**
     * 识别失败
     *
     * @param cloudInfo 在线识别信息，未发起在线请求时为 null
     */
    void onFailure(ResultStatus resultStatus, CloudInfo cloudInfo);

    /**
     * 开始在线识别
     */
    void onOnlineCheckBegin();
}
