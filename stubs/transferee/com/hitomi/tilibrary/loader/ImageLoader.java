// Stand-in for transferee's image loader type (library not served): how the viewer loads one image.
package com.hitomi.tilibrary.loader;

import android.widget.ImageView;

public interface ImageLoader {
    /** Loads url into imageView, showing placeholder meanwhile and error if it fails (0: none). */
    void loadImage(String url, ImageView imageView, int placeholder, int error);
}
