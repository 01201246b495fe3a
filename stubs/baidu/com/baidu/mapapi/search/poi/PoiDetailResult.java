// Stand-in for the Baidu search SDK's PoiDetailResult (SDK not served); never produced.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
