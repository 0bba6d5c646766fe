/* Stand-in for the AMap search SDK (com.amap.api.services), which needs AMap's servers: only the members this app calls. Reverse geocoding uses android.location.Geocoder. */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    /** 格式化地址，如“广东省广州市天河区天河路208号” */
    public String getFormatAddress() {
        return formatAddress;
    }
}
