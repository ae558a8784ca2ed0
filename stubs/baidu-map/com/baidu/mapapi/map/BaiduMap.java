// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.BaiduMap (not served by Maven Central). No map engine: it keeps the
// map status and the overlays, tells the status listener about moves, and has its MapView redraw.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    private int mapType = MAP_TYPE_NORMAL;
    private MapStatus status = new MapStatus(null, 12f);
    private OnMapStatusChangeListener listener;
    final List<Overlay> overlays = new ArrayList<>();

    BaiduMap(MapView view) {
        this.view = view;
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * Only stored: MapView draws the same grid whatever the type, while the Baidu map switches
     * between normal and satellite tiles.
     */
    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null || update.status == null) {
            return;
        }
        status = update.status;
        view.invalidate();
        if (listener != null) {
            listener.onMapStatusChangeFinish(status);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = new Overlay(options);
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    public void clear() {
        overlays.clear();
        view.invalidate();
    }

    /** Called by MapView while the user drags the map. */
    void onDrag(int phase, MapStatus moved) {
        status = moved;
        view.invalidate();
        if (listener == null) {
            return;
        }
        if (phase == 0) {
            listener.onMapStatusChangeStart(status);
            listener.onMapStatusChangeStart(status, 1);
        } else if (phase == 1) {
            listener.onMapStatusChange(status);
        } else {
            listener.onMapStatusChangeFinish(status);
        }
    }
}
