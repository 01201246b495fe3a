package com.bradano.common.newcode.loader

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.hitomi.tilibrary.loader.ImageLoader

/** The image viewer's loader for the older screens: Glide, with the viewer's placeholders. */
class TransfereeImageLoader private constructor(private val context: Context) : ImageLoader {

    override fun showImage(imageUrl: String?, imageView: ImageView, placeholder: Drawable?, error: Drawable?) {
        Glide.with(context).load(imageUrl).placeholder(placeholder).error(error).into(imageView)
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = TransfereeImageLoader(context)
    }
}
