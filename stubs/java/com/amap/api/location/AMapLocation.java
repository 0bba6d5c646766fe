/* Stand-in for the AMap location SDK (com.amap.api.location), which needs native libraries and AMap's servers: only the members this app calls. Positions come from android.location.LocationManager. */
package com.amap.api.location;

import android.location.Location;

/**
 * 一次定位结果。errorCode 为 0 表示成功，经纬度为系统定位给出的位置。
 */
public class AMapLocation extends Location {

    private final int errorCode;
    private final String errorInfo;
    private final int locationType;

    /** 成功的定位结果 */
    AMapLocation(Location location, int locationType) {
        super(location);
        this.errorCode = 0;
        this.errorInfo = "success";
        this.locationType = locationType;
    }

    /** 失败的定位结果 */
    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationType = 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    /** 系统定位不带地址，地址为空串；需要地址时用 GeocodeSearch 逆地理编码 */
    public String getAddress() {
        // Unlike the AMap SDK, which can return a reverse-geocoded address here.
        return "";
    }
}
