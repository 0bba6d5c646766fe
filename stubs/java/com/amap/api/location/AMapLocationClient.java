/* Stand-in for the AMap location SDK (com.amap.api.location), which needs native libraries and AMap's servers: only the members this app calls. Positions come from android.location.LocationManager. */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.List;

/**
 * 连续定位：startLocation 后每个间隔回调一次 —— 有新位置时回调位置（先用系统缓存的最后位置），
 * 一直没有位置时回调错误码。回调都在主线程。
 */
public class AMapLocationClient {

    /** 错误码，与高德定位 SDK 相同 */
    private static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    private static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;

    /** 定位类型，与高德定位 SDK 相同 */
    private static final int LOCATION_TYPE_GPS = 1;
    private static final int LOCATION_TYPE_WIFI = 5;
    private static final int LOCATION_TYPE_LAST_LOCATION_CACHE = 9;

    /** 系统缓存的最后位置只在这么新时才用，毫秒 */
    private static final long MAX_CACHE_AGE = 2 * 60 * 1000;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    /** 最新位置及其是否来自系统缓存、是否已回调过 */
    private Location latest;
    private boolean latestFromCache;
    private boolean latestReported;

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null && isBetter(location)) {
                latest = location;
                latestFromCache = false;
                latestReported = false;
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (latest == null) {
                deliver(new AMapLocation(ERROR_CODE_FAILURE_NOWIFIANDAP,
                        "定位失败，GPS 与网络定位都还没有取得位置，请检查定位服务是否打开"));
            } else if (!latestReported) {
                latestReported = true;
                // The system provider's coordinates are passed on unchanged, whereas the AMap SDK
                // reports GCJ-02 coordinates inside mainland China.
                deliver(new AMapLocation(latest, locationType(latest)));
            }
            if (started) {
                mainHandler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        if (!hasLocationPermission()) {
            deliverPermissionError();
            return;
        }
        try {
            List<String> providers = locationManager.getProviders(true);
            for (String provider : providers) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && System.currentTimeMillis() - last.getTime() <= MAX_CACHE_AGE && isBetter(last)) {
                    latest = last;
                    latestFromCache = true;
                    latestReported = false;
                }
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    locationManager.requestLocationUpdates(provider, option.getInterval(), 0, systemListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(systemListener);
            deliverPermissionError();
            return;
        }
        started = true;
        mainHandler.post(tick);
    }

    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(tick);
        locationManager.removeUpdates(systemListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private boolean hasLocationPermission() {
        int pid = Process.myPid();
        int uid = Process.myUid();
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, pid, uid) == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, pid, uid) == PackageManager.PERMISSION_GRANTED;
    }

    private void deliverPermissionError() {
        final AMapLocation error = new AMapLocation(ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(error);
            }
        });
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    /** 新位置明显更新，或不比当前位置差，就采用 */
    private boolean isBetter(Location candidate) {
        if (latest == null) {
            return true;
        }
        long newer = candidate.getTime() - latest.getTime();
        if (newer > option.getInterval() * 2) {
            return true;
        }
        if (newer < -option.getInterval() * 2) {
            return false;
        }
        if (!latest.hasAccuracy()) {
            return true;
        }
        if (candidate.hasAccuracy() && candidate.getAccuracy() <= latest.getAccuracy()) {
            return true;
        }
        return newer > 0 && candidate.getProvider() != null && candidate.getProvider().equals(latest.getProvider());
    }

    private int locationType(Location location) {
        if (latestFromCache) {
            return LOCATION_TYPE_LAST_LOCATION_CACHE;
        }
        // Any provider other than GPS, the network provider included, is reported as the Wi-Fi
        // type (5) in this stub; the AMap SDK tells its own kinds apart, such as cell-based
        // positioning.
        return LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_WIFI;
    }
}
