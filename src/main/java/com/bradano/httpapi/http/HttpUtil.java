package com.bradano.httpapi.http;

import com.bradano.thirtymin.network.HttpManager;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The older screens' HTTP client: form posts to the server (HttpManager.baseUrl + path) and plain
 * downloads, each tagged with the name of the screen that sent it, so that the screen can drop
 * what is still pending when it closes.
 */
public class HttpUtil {

    private static final HttpUtil instance = new HttpUtil();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static HttpUtil getInstance() {
        return instance;
    }

    /** files: (field name, file path) pairs; with any, the post is multipart. */
    public Call post(String tag, String path, Map<String, String> form, List<String[]> files, Callback callback) {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder fields = new FormBody.Builder();
            for (Map.Entry<String, String> field : form.entrySet()) {
                fields.add(field.getKey(), field.getValue());
            }
            body = fields.build();
        } else {
            MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> field : form.entrySet()) {
                parts.addFormDataPart(field.getKey(), field.getValue());
            }
            for (String[] file : files) {
                File f = new File(file[1]);
                parts.addFormDataPart(file[0], f.getName(), RequestBody.create(f, MediaType.get("application/octet-stream")));
            }
            body = parts.build();
        }
        return enqueue(new Request.Builder().url(HttpManager.INSTANCE.getBaseUrl() + path)
                .tag(tag).post(body).build(), callback);
    }

    /** Fetches the file at url; the callback gets the response. */
    public Call downLoadPhoto(String url, String tag, Callback callback) {
        return enqueue(new Request.Builder().url(url).tag(tag).build(), callback);
    }

    private Call enqueue(Request request, Callback callback) {
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    /** Cancels the queued and running requests sent under tag; their listeners hear nothing. */
    public void cancelPendingRequests(String tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
