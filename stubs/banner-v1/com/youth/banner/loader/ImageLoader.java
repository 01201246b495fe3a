/*
 * Stand-in for Banner 1.x's image loader (com.youth.banner.loader.ImageLoader; the build has
 * Banner 2.2.3, which has no loader package): a banner's way to show one of its images.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** Shows the banner image path (a URL, a resource or a file, as the banner was given it) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
