package com.bradano.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object ImageLoaderUtils {

    /** Loads [url] as a bitmap and hands it to [callback] on the main thread; a failed load calls nothing. */
    @JvmStatic
    fun downloadUrlImageToBitmap(context: Context, url: String, callback: (Bitmap) -> Unit) {
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = callback(resource)
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /** Loads [url] scaled to [width] x [height], blocking; call it off the main thread. Null when it fails. */
    @JvmStatic
    fun getBitmap(context: Context?, url: String, width: Int, height: Int): Bitmap? = try {
        Glide.with(context!!).asBitmap().load(url).submit(width, height).get()
    } catch (e: Exception) {
        null
    }
}
