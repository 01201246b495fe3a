// Stand-in for the Baidu map SDK's BitmapDescriptor (SDK not served): a marker image, not drawn.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
