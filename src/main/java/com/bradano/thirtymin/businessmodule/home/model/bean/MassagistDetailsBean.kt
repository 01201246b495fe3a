/*
 * Holds one massagist's details as a data class, with an optional nested album of a video and
 * images.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

/**
 * Every property defaults to an empty String except album, which has no default, so each
 * constructor call must pass it, even as null; coordinates and counts are kept as text and need
 * parsing before any arithmetic.
 */
data class MassagistDetailsBean(
    var massage_id: String = "",
    var name: String = "",
    var headimg: String = "",
    var sex: String = "",
    var desc: String = "",
    var birthplace: String = "",
    var experience: String = "",
    var status: String = "",
    var status_name: String = "",
    var type: String = "",
    var type_name: String = "",
    var pv: String = "",
    var longitude: String = "",
    var latitude: String = "",
    var address: String = "",
    var similar_num: String = "",
    var traffic_type: String = "",
    var traffic_type_txt: String = "",
    var supplier_id: String = "",
    var supplier_name: String = "",
    var city_id: String = "",
    var order_count: String = "",
    var comment_score: String = "",
    var distance: String = "",
    var show: String = "",
    var show_name: String = "",
    var authenticate: String = "",
    var total_comment: String = "",
    var is_collect: String = "",
    var album: AlbumBean?
) {
    /**
     * Each instance gets its own new images list, so changing one album never alters another.
     */
    data class AlbumBean(
        var video: String = "",
        var images: MutableList<String> = ArrayList(),
    )
}
