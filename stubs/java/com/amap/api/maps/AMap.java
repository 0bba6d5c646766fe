/* Stand-in for the AMap 3D map SDK (com.amap.api.maps): the SDK needs native libraries that can't run here, and the version Maven Central serves lacks MapsInitializer.updatePrivacyShow/updatePrivacyAgree. Only the members this app calls; the map keeps state only and draws no tiles. */
package com.amap.api.maps;

import com.amap.api.maps.model.MyLocationStyle;

/** 地图控制器，由 MapView.getMap() 取得；只记录状态 */
public final class AMap {

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    private final UiSettings uiSettings = new UiSettings();
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    /** 高德默认缩放级别 10 */
    float zoom = 10f;

    AMap() {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Stores the flag only; AMap itself shows the location dot.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void moveCamera(CameraUpdate update) {
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
    }
}
