/*
 * Stand-in for transferee's loader.ImageLoader (com.hitomi.tilibrary, not served): how the
 * viewer puts one image into its view. The app hands in its own loader (TransfereeImageLoader).
 */
package com.hitomi.tilibrary.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {
    void showImage(String imageUrl, ImageView imageView, Drawable placeholder, Drawable error);
}
