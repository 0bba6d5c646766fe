/* Stand-in for the signed image of SenseTime's SenseID bank-card SDK (aar), which can't be had: what BankCardInfo.getResultImage() returns, with the members the sample reads. */
package com.sensetime.senseid.sdk.ocr.bank;

/**
 * 带签名的数据块
 */
public final class SignedObject {

    private final byte[] mContent;
    private final String mSignature;

    SignedObject(byte[] content, String signature) {
        mContent = content;
        mSignature = signature;
    }

    public final byte[] getContent() {
        return mContent;
    }

    public final String getSignature() {
        return mSignature;
    }
}
