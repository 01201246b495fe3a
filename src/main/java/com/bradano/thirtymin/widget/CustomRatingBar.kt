/*
 * Builds five image children in init, and setItemSelectedNumber repaints all five from the stored
 * count. Each child's click sets the count to its position plus one.
 */
package com.bradano.thirtymin.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.bradano.thirtymin.R

/**
 * Five stars; tapping a star selects it and all before it.
 */
class CustomRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayoutCompat(context, attrs) {

    /**
     * Starts at 5, so a new bar shows every star selected.
     */
    private var selectedNumber = 5

    val itemSelectedNumber: Int get() = selectedNumber

    init {
        orientation = HORIZONTAL
        // The star at index i sets i + 1; for example, the third star (index 2) selects 3.
        repeat(STAR_COUNT) { index ->
            addView(AppCompatImageView(context).apply { setOnClickListener { setItemSelectedNumber(index + 1) } })
        }
        setItemSelectedNumber(selectedNumber)
    }

    /** Numbers outside 0..5 are clamped. */
    fun setItemSelectedNumber(number: Int) {
        // For example, -1 becomes 0 (no star selected) and 7 becomes 5.
        selectedNumber = number.coerceIn(0, STAR_COUNT)
        for (index in 0 until STAR_COUNT) {
            (getChildAt(index) as AppCompatImageView).setImageResource(
                if (index < selectedNumber) R.drawable.ic_star_selected else R.drawable.ic_star_normal
            )
        }
    }

    private companion object {
        const val STAR_COUNT = 5
    }
}
