/*
 * Pairs one share URL with a list of poster entries, each holding an id, a title and an image as
 * strings.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.model.bean

data class PromotionPosterBean(

    var share_url: String = "",

    var lists: MutableList<DataBean> = mutableListOf()
) {

    /**
     * All fields default to empty, so an entry can be created with no arguments.
     */
    data class DataBean(
        var id: String = "",
        var poster_title: String = "",
        var poster_image: String = ""
    )
}
