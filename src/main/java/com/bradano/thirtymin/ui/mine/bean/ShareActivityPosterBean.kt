/*
 * Holds a share URL with its list of promotion posters, both nullable and defaulting to empty.
 */
package com.bradano.thirtymin.ui.mine.bean

import android.graphics.Bitmap

// 我的-分享推广-海报
data class ShareActivityPosterBean(
    val share_url: String? = "",
    val lists: List<ListBean>? = arrayListOf()
) {

    /**
     * Only bitmap is var, so an image can be attached after construction; it starts null.
     */
    data class ListBean(
        val id: String? = "",
        val poster_title: String? = "",
        val poster_image: String? = "",
        var bitmap: Bitmap? = null
    )
}
