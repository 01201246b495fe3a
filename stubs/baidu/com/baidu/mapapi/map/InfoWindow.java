// Stand-in for the Baidu map SDK's InfoWindow (SDK not served); info windows are not drawn.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {}

    public InfoWindow(View view, LatLng position, int yOffset) {}

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
