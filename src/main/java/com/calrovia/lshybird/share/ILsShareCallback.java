/*
 * Receives a ShareData object passed through ShareManage for the app to act on.
 */
package com.calrovia.lshybird.share;

/**
 * 分享callback
 */

public interface ILsShareCallback {
    void onShare(ShareData shareData);
}
