package com.bradano.common.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

/**
 * Loads a picture from its address into an image view (Glide).
 */
public class ImageUtil {

    private static final ImageUtil instance = new ImageUtil();

    public static ImageUtil getInstance() {
        return instance;
    }

    public void loadImage(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }

    /** A list's picture, cropped to fill its view when centerCrop. */
    public void loadListImage(String url, ImageView view, boolean centerCrop) {
        RequestBuilder<Drawable> request = Glide.with(view).load(url);
        (centerCrop ? request.centerCrop() : request).into(view);
    }
}
