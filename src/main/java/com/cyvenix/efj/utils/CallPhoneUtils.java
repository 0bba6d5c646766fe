/*
 * Starts a phone call or opens the dialer prefilled with a number, and shows a toast instead of
 * failing when the number is empty or no app can place the call.
 */
package com.cyvenix.efj.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

/**
 * 描述：打电话
 */
public class CallPhoneUtils {

    /**
     * @param directCall true：有拨号权限时直接呼出；false：打开拨号盘并填好号码，由用户确认
     */
    public static void callPhone(Activity activity, String phone, boolean directCall) {
        if (activity == null || StringUtil.isEmpty(phone)) {
            MyToast.show("电话号码为空");
            return;
        }
        // The number is trimmed and otherwise passed unchanged after the tel: scheme.
        Uri uri = Uri.parse("tel:" + phone.trim());
        // A direct call needs both directCall and an already granted CALL_PHONE permission; if
        // either is missing it falls back to ACTION_DIAL, which needs no permission, and the
        // permission is never requested here.
        boolean canCall = directCall && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MyToast.show("该设备不支持拨打电话");
        }
    }
}
