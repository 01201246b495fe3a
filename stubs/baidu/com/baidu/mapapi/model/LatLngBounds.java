// Stand-in for the Baidu map SDK's LatLngBounds (SDK not served): the area a map shows, by its centre.
package com.baidu.mapapi.model;

public class LatLngBounds {
    private final LatLng center;

    public LatLngBounds(LatLng center) {
        this.center = center;
    }

    public LatLng getCenter() {
        return center;
    }
}
