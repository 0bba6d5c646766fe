/* Stand-in for the AMap 3D map SDK (com.amap.api.maps): the SDK needs native libraries that can't run here, and the version Maven Central serves lacks MapsInitializer.updatePrivacyShow/updatePrivacyAgree. Only the members this app calls; the map keeps state only and draws no tiles. */
package com.amap.api.maps;

import android.content.Context;

/** 隐私合规状态（地图 SDK 8.1 起要求在使用地图前调用） */
public final class MapsInitializer {

    private static boolean privacyContains;
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private MapsInitializer() {
    }

    /** isContains：隐私政策是否包含高德 SDK 说明；isShow：是否已向用户弹窗展示 */
    public static synchronized void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShown = isShow;
    }

    /** isAgree：用户是否同意隐私政策 */
    public static synchronized void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
