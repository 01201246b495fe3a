package com.bradano.thirtymin.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bradano.common.extension.dimenResToFloat
import com.bradano.thirtymin.R

/**
 * A frame that casts a shadow around its content.
 */
class ShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        elevation = dimenResToFloat(R.dimen.dp_4)
    }
}
