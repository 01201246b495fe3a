/*
 * Stand-in for Qiniu's UploadManager (the served qiniu-android-sdk 7.5.2 lacks the 4-argument
 * UploadOptions and LogUtil that the app calls, and the real one uploads to Qiniu's cloud). put()
 * sends the file's bytes in an HTTP POST to <system property qiniu.upload.url>/<key>, with the
 * upload token in "Authorization: UpToken <token>", on a thread of its own, and hands the progress
 * and the answer to the main thread, as the SDK does. With the property unset, or on any failure,
 * it answers with a failed ResponseInfo.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import com.qiniu.android.http.ResponseInfo;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.json.JSONObject;

public class UploadManager {
    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public void put(String filePath, String key, String token, UpCompletionHandler answer, UploadOptions options) {
        Handler main = new Handler(Looper.getMainLooper());
        UpCompletionHandler handler = (k, info, response) -> main.post(() -> answer.complete(k, info, response));
        new Thread(() -> {
            String base = System.getProperty("qiniu.upload.url");
            if (base == null) {
                handler.complete(key, new ResponseInfo(-1, "qiniu.upload.url is not set"), null);
                return;
            }
            try {
                byte[] bytes = Files.readAllBytes(Paths.get(filePath));
                HttpURLConnection c = (HttpURLConnection) new URL(base + "/" + key).openConnection();
                c.setConnectTimeout(config.connectTimeout * 1000);
                c.setReadTimeout(config.responseTimeout * 1000);
                c.setDoOutput(true);
                c.setRequestProperty("Authorization", "UpToken " + token);
                String mime = options == null || options.mimeType == null || options.mimeType.isEmpty() ? "application/octet-stream" : options.mimeType;
                c.setRequestProperty("Content-Type", mime);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(bytes);
                }
                if (options != null && options.progressHandler != null) main.post(() -> options.progressHandler.progress(key, 1.0));
                int status = c.getResponseCode();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                    if (in != null) in.transferTo(body);
                }
                String text = body.toString("UTF-8");
                handler.complete(key, new ResponseInfo(status, status == 200 ? null : text),
                        text.startsWith("{") ? new JSONObject(text) : null);
            } catch (Exception e) {
                handler.complete(key, new ResponseInfo(-1, e.toString()), null);
            }
        }).start();
    }
}
