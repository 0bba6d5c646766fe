/* Stand-in for the AMap search SDK (com.amap.api.services), which needs AMap's servers: only the members this app calls. Reverse geocoding uses android.location.Geocoder. */
package com.amap.api.services.core;

/**
 * 搜索返回码，与高德相同
 */
public class AMapException {

    /**
     * Constants only; AMap's own AMapException extends Exception.
     */
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_IO_EXCEPTION = 1806;
    public static final int CODE_AMAP_CLIENT_UNKNOWN_ERROR = 1900;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
}
