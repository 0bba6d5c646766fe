/* Stand-in for the AMap 3D map SDK (com.amap.api.maps): the SDK needs native libraries that can't run here, and the version Maven Central serves lacks MapsInitializer.updatePrivacyShow/updatePrivacyAgree. Only the members this app calls; the map keeps state only and draws no tiles. */
package com.amap.api.maps;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(zoom);
    }
}
