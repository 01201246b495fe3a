/*
 * Holds a nullable list of feedback type items, each with a mutable selection flag.
 */
package com.bradano.thirtymin.ui.mine.bean

data class FeedbackTypeBean(
    val lists: MutableList<FeedbackTypeItemBean>? = mutableListOf()
) {

    data class FeedbackTypeItemBean(
        val id: String? = "-1",
        val name: String? = "",
        val desc: String? = "",
        var selected: Boolean = false
    )
}
