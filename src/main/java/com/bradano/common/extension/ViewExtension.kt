package com.bradano.common.extension

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import java.io.File

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

@JvmName("setArrayOnClickListener")
fun Array<out View>.setOnClickListener(listener: View.OnClickListener) = forEach { it.setOnClickListener(listener) }

fun setOnClickListener(vararg views: View, listener: View.OnClickListener) = views.setOnClickListener(listener)

@JvmName("setViewsOnClickListener")
fun setOnClickListener(views: Array<out View>, listener: View.OnClickListener) = views.setOnClickListener(listener)

fun TextView.getTextString(): String = text.toString()

fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url).into(this)
}

@JvmName("loadImageInto")
fun loadImage(imageView: ImageView, url: String?) = imageView.loadImage(url)

fun ImageView.loadImagePath(path: String) {
    Glide.with(this).load(File(path)).into(this)
}

fun ImageView.displayUrlToBitmap(url: String?, @DrawableRes placeholderId: Int = 0, @DrawableRes errorId: Int = 0) {
    Glide.with(this).asBitmap().load(url).placeholder(placeholderId).error(errorId).into(this)
}

/** Shows the local file when it exists, otherwise the url; the progress bar hides once either is done. */
fun ImageView.loadPreviewImage(url: String?, path: String?, progressBar: ProgressBar) {
    progressBar.visible()
    val source: Any? = if (!path.isNullOrBlank() && File(path).exists()) File(path) else url
    Glide.with(this).load(source).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            progressBar.gone()
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            progressBar.gone()
            return false
        }
    }).into(this)
}

fun ImmersionBar.hideStatusBar(activity: Activity) {
    hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}
