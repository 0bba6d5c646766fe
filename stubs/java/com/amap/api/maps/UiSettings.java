/* Stand-in for the AMap 3D map SDK (com.amap.api.maps): the SDK needs native libraries that can't run here, and the version Maven Central serves lacks MapsInitializer.updatePrivacyShow/updatePrivacyAgree. Only the members this app calls; the map keeps state only and draws no tiles. */
package com.amap.api.maps;

/** 地图控件开关（只记录状态） */
public final class UiSettings {

    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
