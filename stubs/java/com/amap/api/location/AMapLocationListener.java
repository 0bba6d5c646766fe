/* Stand-in for the AMap location SDK (com.amap.api.location), which needs native libraries and AMap's servers: only the members this app calls. Positions come from android.location.LocationManager. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
