/* Stand-in for com.sensetime.sample.common.bankcard.ImageManager of SenseTime's bank-card sample, which can't be had: the holder that passes the scanned card image from BankCardActivity to its caller (an Intent can't carry it safely). */
package com.sensetime.sample.common.bankcard;

/**
 * 保存最近一次扫描得到的银行卡图像
 */
public final class ImageManager {

    private byte[] mImage;

    private ImageManager() {
    }

    public static ImageManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final ImageManager INSTANCE = new ImageManager();
    }

    /**
     * @return 银行卡图像（JPEG），没有时为 null
     */
    public synchronized byte[] getImage() {
        return mImage;
    }

    public synchronized void setImage(byte[] image) {
        mImage = image;
    }
}
