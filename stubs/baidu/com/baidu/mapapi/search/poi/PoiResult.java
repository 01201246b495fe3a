// Stand-in for the Baidu search SDK's PoiResult (SDK not served): the places found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    /** Other cities that hold the keyword: none, as the stand-in's search already covers every city. */
    public List<CityInfo> getSuggestCityList() {
        return new ArrayList<>();
    }
}
