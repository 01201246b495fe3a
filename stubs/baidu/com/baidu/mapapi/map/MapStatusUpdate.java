// Stand-in for the Baidu map SDK's MapStatusUpdate (SDK not served): carries a MapStatus.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
