/*
 * Downloads a URL into a file and reports progress, success or failure to an OnDownloadListener.
 * get() hands out one lazily made instance, so every caller shares its OkHttpClient. download()
 * queues the request. The response callback turns a non-2xx status into an IOException, copies the
 * body to saveDir/fileName in 8 KB chunks with a percentage after each chunk, and on any
 * IOException removes the file before reporting the failure.
 */
package com.bradano.thirtymin.utils;

import android.os.Environment;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads a file into a folder, reporting the percentage done; the listener hears on OkHttp's thread. */
public class DownloadUtil {
    /** The folder the older screens save pictures into (ends with "/"). */
    public static final String DOWNLOADSAVEPATH =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/thirtymin/";

    private static DownloadUtil downloadUtil;
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) downloadUtil = new DownloadUtil();
        return downloadUtil;
    }

    public void download(String url, String saveDir, String fileName, OnDownloadListener listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                File file = new File(saveDir, fileName);
                try (ResponseBody body = response.body()) {
                    // A non-2xx status joins the read and write errors below, so it also deletes
                    // the file and calls onDownloadFailed.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    long total = body.contentLength(), done = 0;
                    // The folder must exist before FileOutputStream opens the file, or that
                    // constructor throws.
                    new File(saveDir).mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // The product is computed as a long, so large files do not overflow;
                            // for example, 4096 bytes done of 16384 gives 409600 / 16384 = 25.
                            if (total > 0) listener.onDownloading((int) (done * 100 / total));
                        }
                    }
                    listener.onDownloadSuccess(file);
                } catch (IOException e) {
                    // Removes the partly written file, so a failed download leaves no file behind.
                    file.delete();
                    listener.onDownloadFailed(e);
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        /** progress: 0 to 100. */
        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
