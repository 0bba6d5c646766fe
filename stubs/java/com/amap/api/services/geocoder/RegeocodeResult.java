/* Stand-in for the AMap search SDK (com.amap.api.services), which needs AMap's servers: only the members this app calls. Reverse geocoding uses android.location.Geocoder. */
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private final RegeocodeAddress regeocodeAddress;

    RegeocodeResult(RegeocodeAddress regeocodeAddress) {
        this.regeocodeAddress = regeocodeAddress;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return regeocodeAddress;
    }
}
