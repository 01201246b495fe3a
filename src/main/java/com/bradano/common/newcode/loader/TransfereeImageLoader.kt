package com.bradano.common.newcode.loader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hitomi.tilibrary.loader.ImageLoader

/** The image viewer's (Transferee's) loader: Glide, with the viewer's placeholder and error images. */
class TransfereeImageLoader private constructor(private val context: Context) : ImageLoader {

    override fun loadImage(url: String, imageView: ImageView, placeholder: Int, error: Int) {
        Glide.with(context).load(url).apply(RequestOptions().placeholder(placeholder).error(error)).into(imageView)
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = TransfereeImageLoader(context)
    }
}
