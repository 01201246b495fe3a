/*
 * Is a button that draws download progress as its background: status and progress updates from
 * rxdownload4 are passed straight to one ProgressDrawable, which does the drawing.
 */
package com.bradano.thirtymin.businessmodule.download

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.bradano.common.newcode.extensions.background
import zlc.season.rxdownload4.Progress
import zlc.season.rxdownload4.manager.Status

class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {
    /**
     * This drawable is created once per button and installed as the background during
     * construction, so both setters update the drawable that is on screen.
     */
    private val progressDrawable = ProgressDrawable().also {
        background(it)
    }

    fun setStatus(status: Status) {
        progressDrawable.setStatus(status)
    }

    fun setProgress(progress: Progress) {
        progressDrawable.setProgress(progress)
    }
}
