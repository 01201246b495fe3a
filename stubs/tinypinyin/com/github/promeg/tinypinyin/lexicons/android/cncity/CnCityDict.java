/*
 * Stand-in for TinyPinyin's Chinese city dictionary (not served): the city names whose characters
 * read otherwise alone, with their pinyin (syllables apart by spaces).
 */
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class CnCityDict {
    private static CnCityDict instance;
    private final Map<String, String> words = new HashMap<>();

    private CnCityDict() {
        words.put("长沙", "chang sha");
        words.put("长春", "chang chun");
        words.put("厦门", "xia men");
        words.put("成都", "cheng du");
        words.put("重庆", "chong qing");
    }

    public static synchronized CnCityDict getInstance(Context context) {
        if (instance == null) instance = new CnCityDict();
        return instance;
    }

    public Map<String, String> words() {
        return words;
    }
}
