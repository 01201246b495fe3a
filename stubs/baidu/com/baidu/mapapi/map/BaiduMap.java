// Stand-in for the Baidu map SDK's BaiduMap (SDK not served; native): keeps the status, markers and info window it is given.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private MapStatus status;
    private InfoWindow infoWindow;
    private final List<MarkerOptions> overlays = new ArrayList<>();

    public void setMapStatus(MapStatusUpdate update) {
        status = update.status;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    public void addOverlay(MarkerOptions options) {
        overlays.add(options);
    }
}
