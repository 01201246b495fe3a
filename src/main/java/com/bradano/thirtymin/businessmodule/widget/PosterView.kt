/*
 * Compound view that inflates the promotion poster layout into itself and exposes setters for the
 * poster image and the QR code image, which can be chained to assemble a poster before it is shown
 * or captured.
 */
package com.bradano.thirtymin.businessmodule.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.thirtymin.R

class PosterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val mPromotionPoster: AppCompatImageView
    private val mQRCode: AppCompatImageView

    /**
     * Inflating with attachToRoot true adds the layout as this view's child, so findViewById can
     * find both image views; the vals must be assigned here before either setter runs.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_promotion_poster, this, true)
        mPromotionPoster = findViewById(R.id.iv_promotion_poster)
        mQRCode = findViewById(R.id.iv_qr_code)
    }

    fun setPromotionPosterBitmap(bitmap: Bitmap?): PosterView {
        mPromotionPoster.setImageBitmap(bitmap)
        return this
    }

    /**
     * A null bitmap clears the image; both setters return this so calls can be chained.
     */
    fun setQRCodeBitmap(bitmap: Bitmap?): PosterView {
        mQRCode.setImageBitmap(bitmap)
        return this
    }
}
