/*
 * Connects a WebView page to native handlers. The instance is exposed to JavaScript, and each
 * annotated method either answers from stored values or forwards the call to a handler object
 * registered beforehand. Handlers sit in one map, keyed by a fixed string that registerCallback
 * picks from the handler's interface type. A page call therefore reaches a handler only after the
 * host has registered one, and it has no effect while none is registered. The two WeChat share
 * entry points instead parse a JSON string from the page and open share dialogs through
 * ShareUtils, first moving onto the main thread when the context is an Activity. getInfo and the
 * share statistics read stored values through SPUtils rather than through a handler.
 */
package com.cyvenix.efj.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.cyvenix.efj.modle.StaInfo;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each handler kind has a single slot, so an instance serves at most one handler per kind at a
 * time.
 */
public class VueJSUtil {

    /**
     * Only the share methods use it, and they cast it to Activity; any other Context type makes
     * them show an error toast instead of sharing.
     */
    private Context mContext;

    /**
     * A marker type with no methods. registerCallback accepts any subtype but stores only those
     * that match one of the sub-interfaces below, tested in the order listed there.
     */
    public interface IVueJSCallback {
    }

    // navCallback

    public interface IVueJSNavCallback extends IVueJSCallback {
        // 返回
        void goBack();

        // 关闭
        void close();

        // 动态设置title的文本内容
        void setTitleText(String text);

        // 动态改变返回按钮是否显示，可以设置只显示关闭按钮
        void setBackHide(boolean isHide);

        // 动态改变返回按钮是否显示
        void setBackShow(boolean isShow);

        // 动态改变返回图标按钮是否显示
        void setBackIconShow(boolean isShow);

        // 动态改变返回文字按钮是否显示
        void setBackTextShow(boolean isShow);

        // 动态改变关闭文字按钮是否显示
        void setCloseTextShow(boolean isShow);

        // 动态改变返回按钮是否响应点击事件
        void setBackEnable(boolean isEnable);

        // 动态设置分享的参数
        void setShareButton(String title);
    }

    // loginCallback

    public interface IVueJSLoginCallback extends IVueJSCallback {
        void goToLogin(String Str);
    }

    // getInfoCallback

    public interface IVueJSGetInfoCallback extends IVueJSCallback {
        /**
         * getInfoByType returns this value to the page unchanged, so a null here reaches the page
         * as null.
         */
        String getInfoByType(String type);
    }

    // insureCallback

    public interface IInsureJSCallback extends IVueJSCallback{
        /**
         * The bridge's insureGetInfo turns a null result into an empty string.
         */
        String insureGetInfo();

        /**
         * No bridge method here calls this directly; shareToWeChat instead hands the whole insure
         * handler to ShareUtils.
         */
        void insureShareClick();

        void openInsurePage(String tranceId);

        void openFaceLiveness();

        void openIDCard(String side);

        void openBankCard();
    }

    public interface ICameraJSCallback extends IVueJSCallback {
        void setCameraType(String type);
    }

    public interface IOpenBrowserJSCallback extends IVueJSCallback {
        void openBrowser(String url);
    }

    public interface IOpenEasyRecJSCallback extends IVueJSCallback {
        void openEasyRec(String fileIdList);
    }

    public interface IShareMPtoWeChatJSCallback extends IVueJSCallback {
        /**
         * Two bridge methods reach this: shareMPToWeChat and shareMPtoWeChat, which differ in name
         * case and in the extra argument the first one accepts.
         */
        void shareMPtoWeChat(String params) throws UnsupportedEncodingException;
    }

    public interface IVueJSSelectImageCallback extends IVueJSCallback {
        void selectImage();
    }

    public interface IFileJSCallback extends IVueJSCallback {
        void saveImage(String paramJson);
    }

    /**
     * Creates the empty handler map. Until registerCallback runs, every forwarding method has no
     * effect, and getInfoByType and insureGetInfo return an empty string.
     */
    public VueJSUtil(Context context) {
        this.mContext = context;
        mVueJSCallback = new HashMap<>();
    }

    /**
     * Keys are the fixed strings chosen in registerCallback: nav, login, getInfo, insure, camera,
     * browser, easyRec, shareMPtoWeChat, selectImage and file.
     */
    private Map<String, IVueJSCallback> mVueJSCallback;

    /**
     * Stores the handler under exactly one key: the first whose interface it implements, in the
     * order tested below. For example, a handler that implements both the nav and insure
     * interfaces lands only under nav, so insure calls never reach it. An object matching none of
     * the interfaces is dropped silently, and a later handler of the same kind overwrites the
     * earlier one.
     */
    public void registerCallback(IVueJSCallback vueJSCallback) {
        if (vueJSCallback instanceof IVueJSNavCallback) {
            mVueJSCallback.put("nav", vueJSCallback);
        } else if (vueJSCallback instanceof IVueJSLoginCallback) {
            mVueJSCallback.put("login", vueJSCallback);
        } else if (vueJSCallback instanceof IVueJSGetInfoCallback) {
            mVueJSCallback.put("getInfo", vueJSCallback);
        } else if (vueJSCallback instanceof IInsureJSCallback) {
            mVueJSCallback.put("insure", vueJSCallback);
        } else if (vueJSCallback instanceof ICameraJSCallback) {
            mVueJSCallback.put("camera", vueJSCallback);
        } else if (vueJSCallback instanceof IOpenBrowserJSCallback) {
            mVueJSCallback.put("browser", vueJSCallback);
        } else if (vueJSCallback instanceof IOpenEasyRecJSCallback) {
            mVueJSCallback.put("easyRec", vueJSCallback);
        } else if (vueJSCallback instanceof IShareMPtoWeChatJSCallback) {
            mVueJSCallback.put("shareMPtoWeChat", vueJSCallback);
        } else if (vueJSCallback instanceof IVueJSSelectImageCallback) {
            mVueJSCallback.put("selectImage", vueJSCallback);
        } else if (vueJSCallback instanceof IFileJSCallback) {
            mVueJSCallback.put("file", vueJSCallback);
        }
    }

    /**
     * Takes the map key, not the handler, so callers must pass the same literal registerCallback
     * used, such as nav. An unknown key leaves the map unchanged.
     */
    public void unregisterCallback(String key) {
        mVueJSCallback.remove(key);
    }

    /**
     * WebView calls this on its JavaScript bridge thread, not the main thread, so the nav handler
     * must move any view work to the UI thread itself. The same holds for every forwarding method
     * below.
     */
    @JavascriptInterface
    public void goBack() {
        if (mVueJSCallback != null) {
            // Fetching by key and casting works because registerCallback stores only
            // IVueJSNavCallback instances under nav; the same pairing of key and type holds for
            // the other forwarding methods.
            if (mVueJSCallback.get("nav") != null) {
                ((IVueJSNavCallback) mVueJSCallback.get("nav")).goBack();
            }
        }
    }

    /**
     * 关闭vue页面
     */
    @JavascriptInterface
    public void close() {
        if (mVueJSCallback != null) {
            if (mVueJSCallback.get("nav") != null) {
                ((IVueJSNavCallback) mVueJSCallback.get("nav")).close();
            }
        }
    }

    /**
     * 设置标题文本内容
     * title 标题
     */
    @JavascriptInterface
    public void setTitleText(String title) {
        if (mVueJSCallback != null) {
            if (mVueJSCallback.get("nav") != null) {
                ((IVueJSNavCallback) mVueJSCallback.get("nav")).setTitleText(title);
            }
        }
    }

    /**
     * 设置关闭按钮
     * isHide 是否隐藏,true为隐藏
     */
    @JavascriptInterface
    public void setBackHide(boolean isHide) {
        if (mVueJSCallback != null) {
            if (mVueJSCallback.get("nav") != null) {
                ((IVueJSNavCallback) mVueJSCallback.get("nav")).setBackHide(isHide);
            }
        }
    }

    /**
     * 设置关闭整个按钮
     * isShow 是否显示,true为显示
     */
    @JavascriptInterface
    public void setBackShow(boolean isShow) {
        if (mVueJSCallback != null) {
            if (mVueJSCallback.get("nav") != null) {
                ((IVueJSNavCallback) mVueJSCallback.get("nav")).setBackShow(isShow);
            }
        }
    }

    /**
     * 设置返回图标按钮
     * isShow 是否显示,true为显示
     */
    @JavascriptInterface
    public void setBackIconShow(boolean isShow) {
        if (mVueJSCallback != null) {
            if (mVueJSCallback.get("nav") != null) {
                ((IVueJSNavCallback) mVueJSCallback.get("nav")).setBackIconShow(isShow);
            }
        }
    }

    /**
     * 设置返回文字按钮
     * isShow 是否显示,true为显示
     */
    @JavascriptInterface
    public void setBackTextShow(boolean isShow) {
        if (mVueJSCallback != null) {
            if (mVueJSCallback.get("nav") != null) {
                ((IVueJSNavCallback) mVueJSCallback.get("nav")).setBackTextShow(isShow);
            }
        }
    }

    /**
     * 设置关闭文字按钮
     * isShow 是否显示,true为显示
     */
    @JavascriptInterface
    public void setCloseTextShow(boolean isShow) {
        if (mVueJSCallback != null) {
            if (mVueJSCallback.get("nav") != null) {
                ((IVueJSNavCallback) mVueJSCallback.get("nav")).setCloseTextShow(isShow);
            }
        }
    }

    /**
     * 设置返回按钮可用
     * isEnable 是否可用
     */
    @JavascriptInterface
    public void setBackEnable(boolean isEnable) {
        if (mVueJSCallback != null) {
            if (mVueJSCallback.get("nav") != null) {
                ((IVueJSNavCallback) mVueJSCallback.get("nav")).setBackEnable(isEnable);
            }
        }
    }

    /**
     * 设置分享信息
     * 格式：{"icon":base64,"title":"","content":"","webUrl":""}
     */
    @JavascriptInterface
    public void setShareButton(String params) {
        if (mVueJSCallback != null) {
            if (mVueJSCallback.get("nav") != null) {
                ((IVueJSNavCallback) mVueJSCallback.get("nav")).setShareButton(params);
            }
        }
    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    public String getInfo() {
        // Each read passes an empty string as the default for a missing stored value.
        String session = SPUtils.getString("session", "");
        String agentCode = SPUtils.getString("agentCode", "");
        // The stored key is name, but the page receives it as agentName.
        String agentName = SPUtils.getString("name", "");
        Map<String, String> map = new HashMap<>();
        map.put("session", session);
        map.put("agentCode", agentCode);
        map.put("agentName", agentName);
        // JSONObject escapes the values and serialises the three keys in no fixed order, giving
        // for example an object whose session, agentCode and agentName are all empty strings when
        // nothing is stored.
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }

    /**
     * 根据type返回不同的信息
     *
     * @param type:session、agentCode (用户code)、deptCode(机构号)、phone(手机号)、agentName (用户姓名)
     */
    @JavascriptInterface
    public String getInfoByType(String type) {
        // Stays empty for a null or empty type, and when no getInfo handler is registered.
        String info = "";
        if (type != null && !"".equals(type)) {
            if (mVueJSCallback != null) {
                if(mVueJSCallback.get("getInfo") != null) {
                    // The handler's answer is returned unchanged, so it may be null if the handler
                    // returns null.
                    info = ((IVueJSGetInfoCallback) mVueJSCallback.get("getInfo")).getInfoByType(type);
                }
            }
        }
        return info;
    }

    @JavascriptInterface
    public void goToLogin(String Str) {
        if (mVueJSCallback != null) {
            if (mVueJSCallback.get("login") != null) {
                ((IVueJSLoginCallback) mVueJSCallback.get("login")).goToLogin(Str);
            }
        }
    }

    @JavascriptInterface
    public void shareToWx(String mapStr, final JSUtils.IJSCallback jsCallback) {
        // When called off the main thread with an Activity, the method reposts itself with the
        // same arguments to the UI thread and returns, so the code below runs once, on the main
        // thread. With a non-Activity context it continues on the calling thread and ends in the
        // error toast.
        if (Looper.myLooper() != Looper.getMainLooper() && mContext instanceof Activity) {
            // 页面经 JavaBridge 线程调用，分享对话框须在主线程创建
            ((Activity) mContext).runOnUiThread(() -> shareToWx(mapStr, jsCallback));
            return;
        }
        // Parses the page's JSON into a fastjson map; the share fields are read under the keys
        // mTitle, mUrl, mBody and mPic.
        Map<String, Object> map = JSON.parseObject(mapStr);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = String.valueOf(entry.getKey() == null ? "" : entry.getKey());
            String value = String.valueOf(entry.getValue() == null ? "" : entry.getValue());
        }
        // Absent or null fields become empty strings. Non-string values such as numbers become
        // their text through String.valueOf.
        String title = String.valueOf(map.get("mTitle") == null ? "" : map.get("mTitle"));
        String url = String.valueOf(map.get("mUrl") == null ? "" : map.get("mUrl"));
        String body = String.valueOf(map.get("mBody") == null ? "" : map.get("mBody"));
        String pic = String.valueOf(map.get("mPic") == null ? "" : map.get("mPic"));
        // Without a URL nothing is shared, and the page gets no feedback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (mContext != null && mContext instanceof Activity) {
            // The page's mUrl is appended to a fixed server prefix. The second argument is an
            // empty string where shareToWeChat passes mType.
            ShareUtils.showShareWeixin((Activity) mContext, "", title, body, "https://share-test.example/server/" + url, pic, null);
        } else {
            MyToast.show("分享错误：必需非空Activity对象");
        }
    }

    @JavascriptInterface
    public void shareToWeChat(String mapStr, final JSUtils.IJSCallback jsCallback) {
        // Same main-thread hop as in shareToWx.
        if (Looper.myLooper() != Looper.getMainLooper() && mContext instanceof Activity) {
            // 页面经 JavaBridge 线程调用，分享对话框须在主线程创建
            ((Activity) mContext).runOnUiThread(() -> shareToWeChat(mapStr, jsCallback));
            return;
        }
        Map<String, Object> map = JSON.parseObject(mapStr);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = String.valueOf(entry.getKey());
            String value = String.valueOf(entry.getValue());
        }
        // Stays null unless the page sends mInsure; only the exact value insure selects the insure
        // variant of the share calls below.
        String encryptFlag = null;
        Object o = map.get("mInsure");
        if(o != null) {
            encryptFlag = String.valueOf(o);
        }
        String type = "";
        o = map.get("mType");
        if(o != null) {
            type = String.valueOf(o);
            if(TextUtils.isEmpty(type)) {
                type = "";
            }
        }
        String title = "";
        o = map.get("mTitle");
        if(o != null) {
            title = String.valueOf(o);
        }
        String url = "";
        o = map.get("mUrl");
        if(o != null) {
            url = String.valueOf(o);
        }
        String body = "";
        o = map.get("mBody");
        if(o != null) {
            body = String.valueOf(o);
        }
        String pic = "";
        o = map.get("mPic");
        if(o != null) {
            pic = String.valueOf(o);
        }
        // A null, absent or empty shareType, or 1, means a link share. 2 means pic holds Base64
        // image data, and 3 passes pic on unchanged. Any other value shares nothing and shows no
        // message.
        String shareType = null;
        o = map.get("shareType");
        if(o != null) {
            shareType = String.valueOf(o);
        }
        String moduleName = "";
        o = map.get("moduleName");
        if(o != null) {
            moduleName = String.valueOf(o);
        }
        // Statistics data is attached only when moduleName is non-empty. Otherwise null goes to
        // ShareUtils, and categoryName, contentId and staType are not read.
        StaInfo staInfo = null;
        if(!TextUtils.isEmpty(moduleName)) {
            staInfo = new StaInfo();
            staInfo.setModuleName(moduleName);
            String categoryName = "";
            o = map.get("categoryName");
            if(o != null) {
                categoryName = String.valueOf(o);
            }
            String contentId = "";
            o = map.get("contentId");
            if(o != null) {
                contentId = String.valueOf(o);
            }
            String staType = "";
            o = map.get("staType");
            if(o != null) {
                staType = String.valueOf(o);
            }
            staInfo.setCategoryName(categoryName);
            staInfo.setContentId(contentId);
            staInfo.setStaType(staType);
            // The agent code comes from the same stored value that getInfo returns, not from the
            // page.
            String agentCode = SPUtils.getString("agentCode", "");
            staInfo.setAgentCode(agentCode);
        }
        if (mContext != null && mContext instanceof Activity) {
            // Null when no insure handler is registered, which sends the share down the plain
            // branch even when mInsure is insure.
            IInsureJSCallback insureCallback = (IInsureJSCallback) mVueJSCallback.get("insure");
            // For example, mInsure insure with shareType 3 and a registered insure handler calls
            // showShareWxImage with that handler; the same input without the handler calls it with
            // null.
            if (!TextUtils.isEmpty(encryptFlag) && "insure".equals(encryptFlag) && insureCallback != null) {
                if(TextUtils.isEmpty(shareType) || "1".equals(shareType)) {
                    ShareUtils.showShareWeixin((Activity) mContext, type, title, body, url, pic, staInfo, insureCallback);
                } else if("2".equals(shareType)) {
                    if(TextUtils.isEmpty(pic)) {
                        MyToast.show("图片数据为空");
                    } else {
                        // Malformed Base64 makes Base64.decode throw IllegalArgumentException,
                        // which is not caught inside this method.
                        byte[] b = Base64.decode(pic, Base64.DEFAULT);
                        for(int i = 0; i < b.length; i++) {
                            if (b[i] < 0) {//调整异常数据
                                b[i] += 256;
                            }
                        }
                        // decodeByteArray returns null when the bytes are not a supported image,
                        // and that null is passed on to ShareUtils.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                        ShareUtils.showShareWxImageBitmap((Activity) mContext, type, title, body, bitmap, staInfo, insureCallback);
                    }
                } else if("3".equals(shareType)) {
                    ShareUtils.showShareWxImage((Activity) mContext, type, title, body, pic, staInfo, insureCallback);
                }
            } else {
                // Same three share types as above, but with no insure handler: the link share uses
                // the overload without one, and the image shares pass null for it.
                if(TextUtils.isEmpty(shareType) || "1".equals(shareType)) {
                    ShareUtils.showShareWeixin((Activity) mContext, type, title, body, url, pic, staInfo);
                } else if("2".equals(shareType)) {
                    if(TextUtils.isEmpty(pic)) {
                        MyToast.show("图片数据为空");
                    } else {
                        byte[] b = Base64.decode(pic, Base64.DEFAULT);
                        for(int i = 0; i < b.length; i++) {
                            if (b[i] < 0) {//调整异常数据
                                b[i] += 256;
                            }
                        }
                        Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                        ShareUtils.showShareWxImageBitmap((Activity) mContext, type, title, body, bitmap, staInfo, null);
                    }
                } else if("3".equals(shareType)) {
                    ShareUtils.showShareWxImage((Activity) mContext, type, title, body, pic, staInfo, null);
                }
            }
        } else {
            MyToast.show("分享错误！");
        }
    }

    /**
     * Forwards the raw JSON string to the shareMPtoWeChat handler exactly as shareMPtoWeChat
     * further down does, so the page can call either spelling.
     */
    @JavascriptInterface
    public void shareMPToWeChat(String mapStr, final JSUtils.IJSCallback jsCallback) throws UnsupportedEncodingException {
        if (mVueJSCallback != null) {
            if (mVueJSCallback.get("shareMPtoWeChat") != null) {
                ((IShareMPtoWeChatJSCallback) mVueJSCallback.get("shareMPtoWeChat")).shareMPtoWeChat(mapStr);
            }
        }
    }

    /**
     * 设置摄像头
     *
     * @param type back:后置 front:前置 other:都打开，二选一
     */
    @JavascriptInterface
    public void setCameraType(String type) {
        // No check is made here; any string, including null, reaches the camera handler.
        if (mVueJSCallback != null) {
            if (mVueJSCallback.get("camera") != null) {
                ((ICameraJSCallback) mVueJSCallback.get("camera")).setCameraType(type);
            }
        }
    }

    /**
     * 获取信息
     */
    @JavascriptInterface
    public String insureGetInfo() {
        // Returns an empty string instead of null when no insure handler is registered or the
        // handler returns null, unlike getInfoByType.
        String result = "";
        if (mVueJSCallback != null) {
            if(mVueJSCallback.get("insure") != null) {
                String info = ((IInsureJSCallback) mVueJSCallback.get("insure")).insureGetInfo();
                if(info != null) {
                    result = info;
                }
            }
        }
        return result;
    }

    /**
     * 跳转到保险界面
     */
    @JavascriptInterface
    public void openInsurePage(String tranceId) {
        // The id is forwarded unchanged, null included.
        if (mVueJSCallback != null) {
            if (mVueJSCallback.get("insure") != null) {
                ((IInsureJSCallback) mVueJSCallback.get("insure")).openInsurePage(tranceId);
            }
        }
    }

    /**
     * 跳转到活体认证界面
     */
    @JavascriptInterface
    public void openFaceLiveness() {
        if (mVueJSCallback != null) {
            if (mVueJSCallback.get("insure") != null) {
                ((IInsureJSCallback) mVueJSCallback.get("insure")).openFaceLiveness();
            }
        }
    }

    /**
     * 跳转到身份证识别界面
     */
    @JavascriptInterface
    public void openIDCard(String side) {
        // The side value is passed through without any check here.
        if (mVueJSCallback != null) {
            if (mVueJSCallback.get("insure") != null) {
                ((IInsureJSCallback) mVueJSCallback.get("insure")).openIDCard(side);
            }
        }
    }

    /**
     * 跳转到银行卡识别界面
     */
    @JavascriptInterface
    public void openBankCard() {
        if (mVueJSCallback != null) {
            if (mVueJSCallback.get("insure") != null) {
                ((IInsureJSCallback) mVueJSCallback.get("insure")).openBankCard();
            }
        }
    }

    /**
     * 打开浏览器
     */
    @JavascriptInterface
    public void openBrowser(String url) {
        // The URL is not checked here; opening it is left entirely to the browser handler.
        if (mVueJSCallback != null) {
            if (mVueJSCallback.get("browser") != null) {
                ((IOpenBrowserJSCallback) mVueJSCallback.get("browser")).openBrowser(url);
            }
        }
    }

    /**
     * 调用轻录
     */
    @JavascriptInterface
    public void openEasyRec(String fileIdList) {
        // fileIdList is handed over as the raw string from the page, and any parsing happens in
        // the handler.
        if (mVueJSCallback != null) {
            if (mVueJSCallback.get("easyRec") != null) {
                ((IOpenEasyRecJSCallback) mVueJSCallback.get("easyRec")).openEasyRec(fileIdList);
            }
        }
    }

    /**
     *分享小程序至微信
     */
    @JavascriptInterface
    public void shareMPtoWeChat(String params) throws UnsupportedEncodingException {
        // The checked exception from the handler is declared rather than caught, so it propagates
        // out of the bridge call.
        if (mVueJSCallback != null) {
            if (mVueJSCallback.get("shareMPtoWeChat") != null) {
                ((IShareMPtoWeChatJSCallback) mVueJSCallback.get("shareMPtoWeChat")).shareMPtoWeChat(params);
            }
        }
    }

    /**
     * Forwards the page's JSON parameters to the file handler without parsing them.
     */
    @JavascriptInterface
    public void saveImage(String paramJson) {
        if (mVueJSCallback != null) {
            if (mVueJSCallback.get("file") != null) {
                ((IFileJSCallback) mVueJSCallback.get("file")).saveImage(paramJson);
            }
        }
    }

    /**
     * Only starts the selection through the handler; this method returns nothing to the page.
     */
    @JavascriptInterface
    public void selectImage() {
        if (mVueJSCallback != null) {
            if (mVueJSCallback.get("selectImage") != null) {
                ((IVueJSSelectImageCallback) mVueJSCallback.get("selectImage")).selectImage();
            }
        }
    }
}
