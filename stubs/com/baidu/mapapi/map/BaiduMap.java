/* Stand-in for the Baidu map SDK's BaiduMap (the map model behind a MapView). No map is drawn: it keeps the
 * centre, zoom, own position, overlays, shown info window and marker click listener.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private LatLng center;
    private float zoom = 12;
    private InfoWindow infoWindow;
    private OnMarkerClickListener markerClickListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        if (myLocationEnabled) {
            myLocationData = data;
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        return overlay;
    }

    /** Removes every overlay and the shown info window. */
    public void clear() {
        overlays.clear();
        infoWindow = null;
    }

    public void setMapStatus(MapStatusUpdate update) {
        center = update.target;
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
