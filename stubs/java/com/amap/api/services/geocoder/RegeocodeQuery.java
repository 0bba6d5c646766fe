/* Stand-in for the AMap search SDK (com.amap.api.services), which needs AMap's servers: only the members this app calls. Reverse geocoding uses android.location.Geocoder. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** 逆地理编码请求：point 为坐标（与定位给出的坐标同一坐标系） */
public class RegeocodeQuery {

    final LatLonPoint point;

    /** radius：搜索半径（米）；android.location.Geocoder 没有半径参数，总是取最近的地址；latLonType 只有定位的坐标系 */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}
