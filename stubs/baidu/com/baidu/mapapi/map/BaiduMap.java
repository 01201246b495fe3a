// Stand-in for the Baidu map SDK's BaiduMap (SDK not served; native): keeps the status it is given; markers and info windows are not drawn.
package com.baidu.mapapi.map;

public class BaiduMap {
    private MapStatus status;

    public void setMapStatus(MapStatusUpdate update) {
        status = update.status;
    }

    /** Moves at once: the stand-in draws no map to animate. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void showInfoWindow(InfoWindow window) {}

    public void addOverlay(MarkerOptions options) {}
}
