/*
 * Stand-in for the Baidu search SDK's PoiSearch (SDK not served; the real one asks Baidu's servers).
 * A city search answers at once, on the caller's thread, with the known places (GeoCoder.PLACES)
 * whose name or address contains the keyword, at most pageCapacity of them from page pageNum on.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        int skip = option.pageNum * option.pageCapacity;
        for (PoiInfo p : GeoCoder.PLACES) {
            if (found.size() < option.pageCapacity && (contains(p.name, option.keyword) || contains(p.address, option.keyword)) && skip-- <= 0) found.add(p);
        }
        if (listener != null) listener.onGetPoiResult(new PoiResult(found));
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static boolean contains(String s, String keyword) {
        return s != null && keyword != null && s.contains(keyword);
    }
}
