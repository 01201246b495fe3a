package com.bradano.common.base;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The image loader's (UIL) display options for the older lists: kept in memory and on disk.
 */
public class ImageLoaderManager {

    public static final DisplayImageOptions image_options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
}
