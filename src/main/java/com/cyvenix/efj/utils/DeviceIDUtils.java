/*
 * Returns an identifier for the device: the telephony device id when READ_PHONE_STATE is granted
 * and the lookup yields one, otherwise the ANDROID_ID setting that getAndroidId reads.
 */
package com.cyvenix.efj.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

/**
 * 描述：拿IMEI
 */
public class DeviceIDUtils {

    public static String getDeviceId(Context context) {
        String androidId = getAndroidId(context);
        // Replacing null with "" means every return path yields a non-null string.
        if (androidId == null) {
            androidId = "";
        }

        // The telephony id is tried only when the permission is already granted. The user is never
        // asked here.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager == null) {
                    return androidId;
                }

                String imei = telephonyManager.getDeviceId();
                return imei == null ? androidId : imei;
            }catch (Throwable e){
                // Any failure in the telephony lookup falls back to ANDROID_ID.
                return androidId;
            }
        }
        return androidId;
    }

    private static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
