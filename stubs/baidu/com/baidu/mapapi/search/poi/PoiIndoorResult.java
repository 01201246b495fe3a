// Stand-in for the Baidu search SDK's PoiIndoorResult (SDK not served); never produced.
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
