package com.bradano.common.newcode.utils

import android.view.View

/** Turns a drop-down arrow over while its list is open and back when it closes. */
object AnimationUtils {

    fun arrowsStartRotateAnimation(view: View) {
        view.animate().rotation(180f).setDuration(200).start()
    }

    fun arrowsEndRotateAnimation(view: View) {
        view.animate().rotation(0f).setDuration(200).start()
    }
}
