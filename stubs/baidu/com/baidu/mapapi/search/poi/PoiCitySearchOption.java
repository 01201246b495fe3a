// Stand-in for the Baidu search SDK's PoiCitySearchOption (SDK not served).
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String city, keyword;
    int pageCapacity = 10, pageNum;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }

    /** The page asked for, from 0. */
    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
}
