package com.bradano.thirtymin.businessmodule.shareactivities.model.bean

import android.graphics.Bitmap

/**
 * Neither property has a default. The bitmap is null when the cached poster could not be decoded.
 */
data class PromotionPosterBitmapBean(
    var index: Int,
    var bitmap: Bitmap?
)
