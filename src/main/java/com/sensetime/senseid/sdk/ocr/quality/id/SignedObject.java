/*
 * Pairs an encrypted byte block with its signature string. getContent returns the same array
 * reference the constructor stored, so later changes to that array show through.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

/**
 * 加密后的证件信息
 *
 */
public final class SignedObject {

    /**
     * 加密后的数据块
     */
    private final byte[] mContent;

    /**
     * 数字签名
     */
    private final String mSignature;

    SignedObject(byte[] content, String signature) {
        this.mContent = content;
        this.mSignature = signature;
    }

    /**
     * 返回加密后的数据
     *
     * @return 加密后的数据
     */
    public final byte[] getContent() {
        return mContent;
    }

    /**
     * 返回签名值字符串
     *
     * @return 签名值
     */
    public final String getSignature() {
        return mSignature;
    }
}
