/*
 * Carries the type, button type, title, description, link and picture for a share action as
 * strings. Every field starts as an empty string, so a getter returns null only after a setter was
 * given null. Each setter returns this, so calls chain, e.g. new
 * ShareInfo().setShareTitle(t).setShareUrl(u).
 */
package com.cyvenix.efj.modle;

public class ShareInfo {
    /**
     * Empty-string defaults spare callers a null check on a freshly built object.
     */
    private String shareType = "";
    private String buttonType = "";
    private String shareTitle = "";
    private String shareDes = "";
    private String shareUrl = "";
    private String sharePic = "";

    public String getShareType() {
        return shareType;
    }

    public ShareInfo setShareType(String shareType) {
        this.shareType = shareType;
        return this;
    }

    public String getButtonType() {
        return buttonType;
    }

    public ShareInfo setButtonType(String buttonType) {
        this.buttonType = buttonType;
        return this;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public ShareInfo setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
        return this;
    }

    public String getShareDes() {
        return shareDes;
    }

    public ShareInfo setShareDes(String shareDes) {
        this.shareDes = shareDes;
        return this;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public ShareInfo setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public String getSharePic() {
        return sharePic;
    }

    public ShareInfo setSharePic(String sharePic) {
        this.sharePic = sharePic;
        return this;
    }
}
