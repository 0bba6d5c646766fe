/*
 * Lazily created singleton that holds one share callback and passes each ShareData to it; if no
 * callback is set, the data is dropped.
 */
package com.calrovia.lshybird.share;

/**
 * 分享管理  主要用来callback分享的数据
 */
public class ShareManage {

    private static volatile ShareManage sInstance;
    private ILsShareCallback mILsShareCallback;

    public static ShareManage getInstance() {
        if (null == sInstance) {
            synchronized (ShareManage.class) {
                // The second null check inside the lock, together with volatile on sInstance,
                // ensures only one instance is made when threads race.
                if (null == sInstance) {
                    sInstance = new ShareManage();
                }
            }
        }

        return sInstance;
    }

    private ShareManage() {

    }

    /**
     * 设置分享callback
     */
    public ShareManage setILsShareCallback(ILsShareCallback callback) {
        this.mILsShareCallback = callback;
        return this;
    }

    /**
     * 返回分享对象
     */
    public void callbackShareData(ShareData shareData) {
        ILsShareCallback mILsShareCallback = this.mILsShareCallback;
        if (null != mILsShareCallback) {
            mILsShareCallback.onShare(shareData);
        }
    }
}
