package com.bradano.thirtyminTechnician.activity.info.file;

import com.bradano.thirtyminTechnician.activity.info.Directory;

import java.util.List;

/**
 * Hears the media files found, by folder.
 */
public interface FilterResultCallback<T> {
    void onResult(List<Directory<T>> directories);
}
