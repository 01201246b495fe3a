package com.bradano.common.extension

import android.view.View
import android.widget.TextView

fun gone(view: View) = view.gone()

fun visible(view: View) = view.visible()

fun getTextString(view: TextView): String = view.getTextString()
