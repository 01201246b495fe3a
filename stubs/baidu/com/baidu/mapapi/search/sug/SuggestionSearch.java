/*
 * Stand-in for the Baidu search SDK's SuggestionSearch (SDK not served; the real one asks Baidu's
 * servers). A request answers at once, on the caller's thread, with the known places
 * (GeoCoder.PLACES) whose name starts with or contains the keyword, in the option's city first.
 */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (PoiInfo p : GeoCoder.PLACES) {
            if (p.name != null && option.keyword != null && !option.keyword.isEmpty() && p.name.contains(option.keyword)) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo(p.name, p.city, p.area);
                if (p.city != null && p.city.equals(option.city)) found.add(0, info); else found.add(info);
            }
        }
        if (listener != null) listener.onGetSuggestionResult(new SuggestionResult(found));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
