package com.bradano.thirtymin.businessmodule.shareactivities.model.bean

import android.graphics.Bitmap

/**
 * Neither property has a default, so every instance needs a non-null bitmap.
 */
data class PromotionPosterBitmapBean(
    var index: Int,
    var bitmap: Bitmap
)
