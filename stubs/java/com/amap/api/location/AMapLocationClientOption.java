/* Stand-in for the AMap location SDK (com.amap.api.location), which needs native libraries and AMap's servers: only the members this app calls. Positions come from android.location.LocationManager. */
package com.amap.api.location;

public class AMapLocationClientOption {

    /** 定位模式 */
    public enum AMapLocationMode {
        /** 高精度：GPS 与网络定位同时使用 */
        Hight_Accuracy
    }

    private static final long MIN_INTERVAL = 1000;

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    /** 连续定位的间隔，毫秒，最小 1000 */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = Math.max(MIN_INTERVAL, interval);
        return this;
    }

    long getInterval() {
        return interval;
    }
}
