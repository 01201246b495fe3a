/*
 * Adapts the banner library's image-loading hook to the shared image utility, passing each item as
 * a string with the application context.
 */
package com.bradano.thirtymin.loader

import android.content.Context
import android.widget.ImageView

import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.youth.banner.loader.ImageLoader

/**
 *DESC: 轮播图加载框架
 */
class BannerImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        ImageLoaderUtils.display(context.applicationContext, path.toString(), imageView)
    }
}
