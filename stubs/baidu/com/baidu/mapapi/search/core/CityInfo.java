// Stand-in for the Baidu search SDK's CityInfo (SDK not served): a city that holds search results.
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
    public int num;
}
