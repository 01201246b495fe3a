// Stand-in for the Baidu search SDK's SuggestionResult (SDK not served): the places suggested.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    private final List<SuggestionInfo> suggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    /** One suggested place: its name (key), city and district. */
    public static class SuggestionInfo {
        public String key, city, district;

        SuggestionInfo(String key, String city, String district) {
            this.key = key;
            this.city = city;
            this.district = district;
        }
    }
}
