/*
 * Lazily created singleton, shared across the process, that copies plain text to the system
 * clipboard and reports the outcome with a toast.
 */
package com.cyvenix.efj.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 描述：复制文字到剪贴板
 */
public class CopyLinkTextHelper {

    private static CopyLinkTextHelper sInstance;

    private final Context mContext;

    private CopyLinkTextHelper(Context context) {
        // Keeps the application context, so the static instance holds no Activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized CopyLinkTextHelper getInstance(Context context) {
        // Only the first caller's context is used; later calls get the same instance whatever
        // context they pass.
        if (sInstance == null) {
            sInstance = new CopyLinkTextHelper(context);
        }
        return sInstance;
    }

    public void CopyText(String text) {
        if (StringUtil.isEmpty(text)) {
            MyToast.show("没有可复制的内容");
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            MyToast.show("复制失败");
            return;
        }
        // Replaces whatever the clipboard held before; the fixed label does not affect the pasted
        // text.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        MyToast.show("已复制到剪贴板");
    }
}
