package com.bradano.thirtymin.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.thirtymin.R

/**
 * The share poster: the activity's poster image with the invitation QR code over it, drawn into a
 * bitmap by the caller.
 */
class SharePosterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val poster: AppCompatImageView
    private val qrCode: AppCompatImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_share_poster, this, true)
        poster = findViewById(R.id.iv_share_poster)
        qrCode = findViewById(R.id.iv_qr_code)
    }

    fun setSharePosterBitmap(bitmap: Bitmap): SharePosterView {
        poster.setImageBitmap(bitmap)
        return this
    }

    fun setQRCodeBitmap(bitmap: Bitmap?): SharePosterView {
        qrCode.setImageBitmap(bitmap)
        return this
    }
}
