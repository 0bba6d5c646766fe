/* Stand-in for com.sensetime.senseid.sdk.ocr.bank.BankCardInfo of SenseTime's SenseID bank-card SDK (aar), which can't be had: the recognition result the engine fills, with the getters the sample reads. */
package com.sensetime.senseid.sdk.ocr.bank;

/**
 * 银行卡识别结果
 */
public final class BankCardInfo {

    private final String mCardNumber;
    private final String mBankName;
    private final String mBankId;
    private final String mCardName;
    private final String mCardType;
    private final SignedObject mResultImage;

    BankCardInfo(String cardNumber, String bankName, String bankId, String cardName, String cardType,
                 SignedObject resultImage) {
        mCardNumber = cardNumber;
        mBankName = bankName;
        mBankId = bankId;
        mCardName = cardName;
        mCardType = cardType;
        mResultImage = resultImage;
    }

    public final String getCardNumber() {
        return mCardNumber;
    }

    public final String getBankName() {
        return mBankName;
    }

    public final String getBankId() {
        return mBankId;
    }

    public final String getCardName() {
        return mCardName;
    }

    public final String getCardType() {
        return mCardType;
    }

    /**
     * @return 卡面图像（JPEG）及其签名
     */
    public final SignedObject getResultImage() {
        return mResultImage;
    }
}
