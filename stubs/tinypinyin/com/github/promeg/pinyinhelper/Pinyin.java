/*
 * Stand-in for TinyPinyin's Pinyin (not served): Chinese text to upper-case pinyin without tones.
 * Words of the dictionaries given to init() are read as the dictionary says (for the cities whose
 * characters read otherwise alone); every other character goes through ICU's Han-Latin transform.
 */
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class Pinyin {
    private static final Map<String, String> words = new HashMap<>();
    private static Transliterator latin;

    private Pinyin() {}

    public static Config newConfig() {
        return new Config();
    }

    public static synchronized void init(Config config) {
        words.clear();
        words.putAll(config.words);
    }

    /** The pinyin of each character of text (a dictionary word counting as its characters), joined by separator. */
    public static synchronized String toPinyin(String text, String separator) {
        if (latin == null) latin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            String word = null;
            for (String w : words.keySet()) {
                if (text.startsWith(w, i) && (word == null || w.length() > word.length())) word = w;
            }
            String part = word != null ? words.get(word).replace(" ", separator) : latin.transliterate(text.substring(i, i + 1));
            i += word != null ? word.length() : 1;
            if (out.length() > 0) out.append(separator);
            out.append(part.toUpperCase(Locale.ROOT));
        }
        return out.toString();
    }

    public static final class Config {
        private final Map<String, String> words = new HashMap<>();

        public Config with(CnCityDict dict) {
            words.putAll(dict.words());
            return this;
        }
    }
}
