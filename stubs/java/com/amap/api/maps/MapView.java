/* Stand-in for the AMap 3D map SDK (com.amap.api.maps): the SDK needs native libraries that can't run here, and the version Maven Central serves lacks MapsInitializer.updatePrivacyShow/updatePrivacyAgree. Only the members this app calls; the map keeps state only and draws no tiles. */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 地图视图：一个空的 FrameLayout（此处无法加载高德的原生地图引擎），
 * 生命周期方法照常由 Activity 调用，缩放级别随 onSaveInstanceState / onCreate 保存和恢复。
 */
public class MapView extends FrameLayout {

    private static final String STATE_ZOOM = "com.amap.api.maps.MapView.zoom";

    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ZOOM)) {
            map.zoom = savedInstanceState.getFloat(STATE_ZOOM);
        }
    }

    /** 没有地图引擎要恢复绘制 */
    public void onResume() {
    }

    /** 没有地图引擎要暂停绘制 */
    public void onPause() {
    }

    /** 没有地图引擎要释放 */
    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putFloat(STATE_ZOOM, map.zoom);
    }

    public AMap getMap() {
        return map;
    }
}
