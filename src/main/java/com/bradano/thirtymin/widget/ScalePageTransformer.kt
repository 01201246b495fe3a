/*
 * Shrinks pages vertically as they move off centre in a `ViewPager2`; pages one or more positions
 * away stay at `minScale`.
 */
package com.bradano.thirtymin.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ScalePageTransformer @JvmOverloads constructor(private val minScale: Float = 0.95f) :
    ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        when {
            position >= 1 || position <= -1 -> page.scaleY = minScale

            // The scale changes linearly; with 0.95, a position of ±0.5 gives 0.975.
            position < 0 -> page.scaleY = minScale + (position + 1) * (1 - minScale)

            else -> page.scaleY = 1 - (1 - minScale) * position
        }
    }
}
