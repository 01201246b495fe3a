/*
 * FAQ detail screen contract: getters expose the status layout and id, and setters receive the
 * title, the image and a list of content strings.
 */
package com.bradano.thirtymin.ui.home.view

import com.bradano.thirtymin.widget.MultipleStatusLayout

interface FAQDetailView {

    fun getMultipleStatusLayout(): MultipleStatusLayout
    fun setTitle(title: String)
    fun setImage(image: String)
    fun setDetailContentList(list: List<String>)

    fun getId(): String
}
