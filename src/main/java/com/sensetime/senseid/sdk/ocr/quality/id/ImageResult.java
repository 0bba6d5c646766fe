/*
 * Pairs a signed image with its side and encryption type, the element type of the native
 * image-info lists.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

final class ImageResult {

    private SignedObject mImageInfo;
    // 证件面,0:不确定，1：正面，2：反面
    private int mSideType;
    // 加密类型
    private int mEncryptType;

    ImageResult(byte[] image, String sign, int sideType, int encryptType) {

        mImageInfo = new SignedObject(image, sign);
        // Remaps the incoming code: 0 becomes 1 and 1 becomes 2; any other value leaves mSideType
        // at its default 0.
        switch (sideType) {
            case 0:
                mSideType = 1;
                break;
            case 1:
                mSideType = 2;
                break;
            default:
                break;
        }
        mEncryptType = encryptType;
    }

    final SignedObject getImageInfo() {
        return mImageInfo;
    }

    final int getSideType() {
        return mSideType;
    }

    final int getEncryptType() {
        return mEncryptType;
    }


}
