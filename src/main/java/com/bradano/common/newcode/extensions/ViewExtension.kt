package com.bradano.common.newcode.extensions

import android.graphics.drawable.Drawable
import android.view.View

fun View.background(drawable: Drawable) {
    background = drawable
}
