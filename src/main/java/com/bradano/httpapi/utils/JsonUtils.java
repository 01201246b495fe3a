package com.bradano.httpapi.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for turning objects into JSON and back. Kotlin callers reach it both as
 * {@code gson} and as {@code getGson()}.
 */
public class JsonUtils {

    public static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String objToJson(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T jsonToObj(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
