package com.bradano.httpapi.utils;

import com.google.gson.Gson;

/** JSON conversion with one shared Gson. */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T jsonToObj(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String objToJson(Object obj) {
        return GSON.toJson(obj);
    }
}
