package com.bradano.common.newcode.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** The older screens' image loading, through Glide and common.utils.ImageLoaderUtils. */
object ImageLoaderUtils {

    fun display(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /** As [display], showing [placeholder] while loading and [error] when the load fails. */
    fun display(context: Context, url: String?, imageView: ImageView, placeholder: Int, error: Int) {
        Glide.with(context).load(url).apply(RequestOptions().placeholder(placeholder).error(error)).into(imageView)
    }

    /** Shows the first frame of the video at [url]. */
    fun displayVideo(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).apply(RequestOptions.frameOf(0)).into(imageView)
    }

    /** Blocks until [url] is loaded at [width] x [height]; call it off the main thread. A failed load throws. */
    fun getBitmap(context: Context, url: String, width: Int, height: Int): Bitmap =
        com.bradano.common.utils.ImageLoaderUtils.getBitmap(context, url, width, height)
            ?: throw IllegalStateException("image not loaded: $url")

    fun downloadUrlImageToBitmap(context: Context, url: String, callback: (Bitmap) -> Unit) {
        com.bradano.common.utils.ImageLoaderUtils.downloadUrlImageToBitmap(context, url, callback)
    }
}
