/*
 * Banner detail screen contract: it exposes a status layout and an id, and accepts a title and a
 * nullable image list.
 */
package com.bradano.thirtymin.ui.home.view

import com.bradano.thirtymin.widget.MultipleStatusLayout

interface BannerDetailView {
    val multipleStatusLayout: MultipleStatusLayout

    fun setTitle(title: String)
    fun setImageData(bean: List<String>?)

    val id: String
}
