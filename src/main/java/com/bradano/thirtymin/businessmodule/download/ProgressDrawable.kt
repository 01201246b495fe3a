/*
 * Callers push download state through setProgress and setStatus. Each stores a fill fraction or a
 * failure flag and calls invalidateSelf, so draw repaints from those two fields.
 */
package com.bradano.thirtymin.businessmodule.download

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import zlc.season.rxdownload4.Progress
import zlc.season.rxdownload4.manager.Status

/**
 * A download button's background: a grey track with the part downloaded filled in blue, or in
 * red once the download has failed.
 */
class ProgressDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var fraction = 0f
    private var failed = false

    fun setProgress(progress: Progress) {
        // The fraction is downloaded bytes over total bytes, so 250 of 1000 gives 0.25. A zero or
        // unknown total gives 0 instead of dividing by zero.
        fraction = if (progress.totalSize > 0) progress.downloadSize.toFloat() / progress.totalSize else 0f
        invalidateSelf()
    }

    fun setStatus(status: Status) {
        failed = status is Status.Failed
        // Completed forces a full bar even if the last progress fell short of the total. Any
        // status other than Failed clears the failure colour.
        if (status is Status.Completed) fraction = 1f
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        paint.color = 0xFFE0E0E0.toInt()
        canvas.drawRect(b, paint)
        paint.color = if (failed) 0xFFFF0036.toInt() else 0xFF2F80ED.toInt()
        // The fill width is the bounds width times the fraction, so 0.25 across 200-pixel bounds
        // fills 50 pixels from the left edge.
        canvas.drawRect(b.left.toFloat(), b.top.toFloat(), b.left + b.width() * fraction, b.bottom.toFloat(), paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
