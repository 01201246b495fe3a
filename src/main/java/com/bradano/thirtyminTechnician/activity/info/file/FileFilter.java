/*
 * Queries the media store for every video's path and duration on a new background thread, newest
 * first by date added. It groups the videos by parent folder and posts the folder list to the
 * callback through the activity's UI thread. Folders keep the order in which their first, and
 * therefore newest, video was met, because LinkedHashMap keeps insertion order.
 */
package com.bradano.thirtyminTechnician.activity.info.file;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.bradano.thirtyminTechnician.activity.info.Directory;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the device's videos in the media store, newest first, grouped by folder; the callback
 * hears them on the main thread.
 */
public class FileFilter {

    public static void getVideos(final Activity activity, final FilterResultCallback<VideoFile> callback) {
        new Thread(() -> {
            Map<String, Directory<VideoFile>> folders = new LinkedHashMap<>();
            String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
            try (Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    columns, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
                // A null cursor gives an empty list rather than an error. try-with-resources
                // closes the cursor when it is not null.
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // String.valueOf turns a missing parent into the text "null", so every video
                    // without a parent shares one folder under that key.
                    String folder = String.valueOf(new File(path).getParent());
                    Directory<VideoFile> directory = folders.get(folder);
                    // A folder's first video creates its Directory, and later videos are appended
                    // to it, so each folder stays newest first.
                    if (directory == null) folders.put(folder, directory = new Directory<>(folder));
                    directory.getFiles().add(new VideoFile(path, cursor.getLong(1)));
                }
            }
            final List<Directory<VideoFile>> result = new ArrayList<>(folders.values());
            // The list is built on the worker thread, and only the callback itself runs on the
            // main thread.
            activity.runOnUiThread(() -> callback.onResult(result));
        }).start();
    }
}
