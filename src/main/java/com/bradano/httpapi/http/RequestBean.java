package com.bradano.httpapi.http;

import android.os.Handler;
import android.os.Looper;

import com.bradano.httpapi.response.HttpResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One signed form post of the older screens (made by action.base.ApiImpl), sent when its listener
 * is set; the listener hears on the main thread. A failure envelope goes to onFailure with the
 * server's code and message; a post that fails or an answer that can't be read goes to onError.
 * On success the listener gets each part of the answer under the part's tag: a member of the
 * answer's data, all of data, or the whole answer; with no parts, the answer's text.
 */
public class RequestBean {

    public interface IRequestListener<T> {
        void onSuccess(String tag, T t);

        void onError(String message);

        void onFailure(int code, String message);
    }

    /** What a part reads: the whole answer, all of data, or the member of data named as the tag. */
    public enum From { ANSWER, DATA, MEMBER }

    public static class Part {
        final String tag;
        final From from;
        final Type type;

        public Part(String tag, From from, Type type) {
            this.tag = tag;
            this.from = from;
            this.type = type;
        }
    }

    private static final Gson gson = new Gson();

    private final String tag;
    private final String path;
    private final Map<String, String> form;
    private final Part[] parts;
    private final List<String[]> files = new ArrayList<>();

    /**
     * @param tag  the sending screen's name, for HttpUtil.cancelPendingRequests
     * @param form the signed form
     */
    public RequestBean(String tag, String path, Map<String, String> form, Part... parts) {
        this.tag = tag;
        this.path = path;
        this.form = form;
        this.parts = parts;
    }

    /** Sends the file at filePath too, as the form's file field name (the post becomes multipart). */
    public RequestBean file(String name, String filePath) {
        files.add(new String[]{name, filePath});
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> void setiRequestListener(final IRequestListener<T> listener) {
        HttpUtil.getInstance().post(tag, path, form, files, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hand(call, () -> listener.onError("网络异常，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    hand(call, () -> listener.onError("网络异常，请稍后重试"));
                    return;
                }
                JsonObject answer;
                String message;
                int code;
                List<Object> results = new ArrayList<>();
                try {
                    answer = JsonParser.parseString(text).getAsJsonObject();
                    code = answer.get("code").getAsInt();
                    JsonElement m = answer.get("message");
                    message = m == null || m.isJsonNull() ? "" : m.getAsString();
                    if (code == HttpResponse.SUCCESS) {
                        JsonElement data = answer.get("data");
                        for (Part part : parts) {
                            JsonElement e = part.from == From.ANSWER ? answer : part.from == From.DATA ? data
                                    : data != null && data.isJsonObject() ? data.getAsJsonObject().get(part.tag) : null;
                            results.add(read(e, part.type, message));
                        }
                    }
                } catch (RuntimeException e) {
                    hand(call, () -> listener.onError("数据解析失败"));
                    return;
                }
                final int status = code;
                final String msg = message;
                hand(call, () -> {
                    if (status != HttpResponse.SUCCESS) {
                        listener.onFailure(status, msg);
                    } else if (parts.length == 0) {
                        listener.onSuccess("data", (T) text);
                    } else {
                        for (int i = 0; i < parts.length; i++) {
                            listener.onSuccess(parts[i].tag, (T) results.get(i));
                        }
                    }
                });
            }
        });
    }

    /** Posts to the main thread unless the sending screen has cancelled the request. */
    private static void hand(Call call, Runnable delivery) {
        if (call.isCanceled()) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!call.isCanceled()) delivery.run();
        });
    }

    /**
     * The element as type: text as it is; a list from the element or from its "list" member; an
     * object with the server's message unless it has its own.
     */
    private static Object read(JsonElement e, Type type, String message) {
        if (e == null || e.isJsonNull()) return null;
        if (type == String.class) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        if (List.class.isAssignableFrom(TypeToken.get(type).getRawType()) && e.isJsonObject()
                && e.getAsJsonObject().has("list")) {
            e = e.getAsJsonObject().get("list");
        }
        if (e.isJsonObject() && !e.getAsJsonObject().has("message")) {
            e = e.deepCopy();
            e.getAsJsonObject().addProperty("message", message);
        }
        return gson.fromJson(e, type);
    }
}
