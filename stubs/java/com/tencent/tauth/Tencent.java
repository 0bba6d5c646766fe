/* Stand-in for the Tencent QQ open SDK (com.tencent.tauth, open_sdk jar), which Maven Central does not serve: only the members this app calls.
 * Sharing hands the title, summary and link to the installed QQ app with a plain ACTION_SEND intent. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private Tencent() {
    }

    /** appId 为空或 context 为空时返回 null（同 SDK） */
    public static Tencent createInstance(String appId, Context context) {
        if (TextUtils.isEmpty(appId) || context == null) {
            return null;
        }
        return new Tencent();
    }

    /**
     * 分享到QQ好友：params 取 title、summary、targetUrl（与 SDK 的键相同）。
     * 未安装QQ时回调 onError。
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (!isQQInstalled(activity)) {
            if (listener != null) {
                listener.onError(new UiError("请先安装手机QQ"));
            }
            return;
        }
        StringBuilder text = new StringBuilder();
        appendLine(text, params.getString("title"));
        appendLine(text, params.getString("summary"));
        appendLine(text, params.getString("targetUrl"));

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(QQ_PACKAGE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, params.getString("title"));
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(new UiError("手机QQ不支持分享"));
            }
        }
    }

    private static void appendLine(StringBuilder text, String line) {
        if (TextUtils.isEmpty(line)) {
            return;
        }
        if (text.length() > 0) {
            text.append('\n');
        }
        text.append(line);
    }

    private static boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
