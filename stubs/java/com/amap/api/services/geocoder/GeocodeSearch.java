/* Stand-in for the AMap search SDK (com.amap.api.services), which needs AMap's servers: only the members this app calls. Reverse geocoding uses android.location.Geocoder. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 逆地理编码：getFromLocationAsyn 在后台线程用系统 Geocoder 查询，在主线程回调 onRegeocodeSearched。
 * 返回码与高德相同：1000 成功；失败时结果里的格式化地址为空串。
 */
public class GeocodeSearch {

    /** 高德坐标系：定位给出的坐标 */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String address = "";
                int code;
                try {
                    address = reverseGeocode(query);
                    code = AMapException.CODE_AMAP_SUCCESS;
                } catch (IllegalArgumentException e) {
                    code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
                } catch (IOException e) {
                    code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
                } catch (Exception e) {
                    code = AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR;
                }
                final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(address));
                final int rCode = code;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRegeocodeSearched(result, rCode);
                        }
                    }
                });
            }
        }, "GeocodeSearch").start();
    }

    private String reverseGeocode(RegeocodeQuery query) throws IOException {
        if (query == null || query.point == null) {
            throw new IllegalArgumentException("query has no point");
        }
        if (!Geocoder.isPresent()) {
            throw new IllegalStateException("no geocoder service on this device");
        }
        // Only the query's point is used here, and the result carries only the formatted address;
        // the AMap SDK also applies the query's radius and coordinate type and returns structured
        // address parts.
        List<Address> addresses = new Geocoder(context, Locale.getDefault())
                .getFromLocation(query.point.getLatitude(), query.point.getLongitude(), 1);
        if (addresses == null || addresses.isEmpty()) {
            return "";
        }
        return formatAddress(addresses.get(0));
    }

    private static String formatAddress(Address address) {
        if (address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null) {
            return address.getAddressLine(0);
        }
        StringBuilder sb = new StringBuilder();
        String[] parts = {address.getAdminArea(), address.getSubAdminArea(), address.getLocality(),
                address.getSubLocality(), address.getThoroughfare(), address.getSubThoroughfare(), address.getFeatureName()};
        for (String part : parts) {
            if (part != null && sb.indexOf(part) < 0) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
