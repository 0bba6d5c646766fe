/* Stand-in for the AMap search SDK (com.amap.api.services), which needs AMap's servers: only the members this app calls. Reverse geocoding uses android.location.Geocoder. */
package com.amap.api.services.geocoder;

/** 地理编码（地址转坐标）的结果；本应用不做地理编码，只在监听接口里出现 */
public class GeocodeResult {

    private GeocodeResult() {
    }
}
