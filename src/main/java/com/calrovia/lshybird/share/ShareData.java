/*
 * Share request built with chained setters that return this: a channel, a content type and a
 * payload object. Setting the channel also records it in the inherited callback parameter under
 * the key shareChannel. share holds whichever payload class goes with shareType, ShareUrl or
 * ShareScreenshot. The setters store values without checking that the payload's class matches
 * shareType.
 */
package com.calrovia.lshybird.share;

import android.graphics.Bitmap;

import com.calrovia.lshybird.param.HyMutualParam;

/**
 * 微信分享数据
 */

public class ShareData extends HyMutualParam {

    //微信好友分享
    public final static int SHARE_CHANNEL_WECHAT_FRIEND = 1;
    //微信朋友圈分享
    public final static int SHARE_CHANNEL_WECHAT_MOMENTS = 2;

    //链接分享
    public final static int SHARE_TYPE_URL = 1;

    //截图分享
    public final static int SHARE_TYPE_SCREEN_SHOT = 2;

    //分享渠道
    private int shareChannel;

    //分享内容类别，见{@link #SHARE_TYPE_URL}或者{@link #SHARE_TYPE_SCREEN_SHOT}
    private int shareType;

    //分享数据见{@link ShareUrl}或者{@link ShareScreenshot}
    private Object share;

    public int getShareChannel() {
        return shareChannel;
    }

    /**
     * Besides setting the field, this writes the channel into callbackParam() under the key
     * shareChannel, so the callback data carries the same channel.
     */
    public ShareData setShareChannel(int shareChannel) {
        this.shareChannel = shareChannel;
        setShareCallBackParam(shareChannel);
        return this;
    }

    public int getShareType() {
        return shareType;
    }

    public ShareData setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    public Object getShare() {
        return share;
    }

    public ShareData setShare(Object share) {
        this.share = share;
        return this;
    }

    /**
     * Public, so a caller can set the callback channel without changing shareChannel;
     * setShareChannel calls it to keep the two in step.
     */
    public void setShareCallBackParam(int shareChannel) {
        callbackParam().putData("shareChannel", shareChannel);
    }

    /**
     * 链接分享类
     *
     */
    public static class ShareUrl {
        /**
         * 标题
         */
        private String title;

        /**
         * 描述
         */
        private String desc;

        /**
         * 链接
         */
        private String url;

        /**
         * 图片地址
         */
        private String imgUrl;

        /**
         * 图片bitmap
         */
        private byte[] thumbImgBitmap;

        public String getImgUrl() {
            return imgUrl;
        }

        public ShareUrl setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public ShareUrl setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public ShareUrl setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * The thumbnail is held as raw bytes rather than a Bitmap, and the array reference is
         * stored and returned exactly as given.
         */
        public byte[] getThumbImgBitmap() {
            return thumbImgBitmap;
        }

        public ShareUrl setThumbImgBitmap(byte[] thumbImgBitmap) {
            this.thumbImgBitmap = thumbImgBitmap;
            return this;
        }

        public String getDesc() {
            return desc;
        }

        public ShareUrl setDesc(String desc) {
            this.desc = desc;
            return this;
        }
    }

    /**
     * 截屏分享
     *
     */
    public static class ShareScreenshot {
        /**
         * Holds the screenshot image for a SHARE_TYPE_SCREEN_SHOT share.
         */
        private Bitmap mBitmap;

        public Bitmap getBitmap() {
            return mBitmap;
        }

        public ShareScreenshot setBitmap(Bitmap bitmap) {
            this.mBitmap = bitmap;
            return this;
        }
    }
}
