package com.bradano.httpapi.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Reads the server's answer text ({"code", "message", "data"}) and JSON text into beans.
 */
public class StringRequest {

    private static final Gson gson = new Gson();

    public static <T> T getBean(String json, TypeToken<T> type) {
        return gson.fromJson(json, type.getType());
    }

    public static <T> List<T> getList(String json, TypeToken<List<T>> type) {
        return gson.fromJson(json, type.getType());
    }

    /** The answer's "data" (JSON null when it has none). */
    public static JsonElement getJsonObj(String answer) {
        JsonElement data = envelope(answer).get("data");
        return data == null ? JsonNull.INSTANCE : data;
    }

    /** The answer's "code". */
    public static int getJsoncode(String answer) {
        return envelope(answer).get("code").getAsInt();
    }

    private static JsonObject envelope(String answer) {
        return JsonParser.parseString(answer).getAsJsonObject();
    }
}
