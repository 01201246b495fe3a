// Stand-in for the Baidu map SDK's BaiduMap (SDK not served; native): keeps the status and the
// location data it is given, and tells the status listener when an animated move has ended; markers
// and info windows are not drawn.
package com.baidu.mapapi.map;

public class BaiduMap {
    private MapStatus status;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMapStatusChangeListener statusListener;

    public void setMapStatus(MapStatusUpdate update) {
        status = update.status;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void showInfoWindow(InfoWindow window) {}

    public void addOverlay(MarkerOptions options) {}

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    /** Moves at once; the listener hears the start and the end of the move. */
    public void animateMapStatus(MapStatusUpdate update) {
        if (statusListener != null) statusListener.onMapStatusChangeStart(update.status, 3);
        status = update.status;
        if (statusListener != null) statusListener.onMapStatusChangeFinish(status);
    }

    public void clear() {}

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
