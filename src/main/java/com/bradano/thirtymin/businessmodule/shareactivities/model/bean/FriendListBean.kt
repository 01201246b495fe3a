/*
 * Holds one page of friend records plus its paging info; every value, counts included, is a
 * non-null String.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.model.bean

data class FriendListBean(

    var lists: MutableList<ListsBean>,//记录明细
    val pager: pagerBean//分页信息

) {


    data class ListsBean(
        var id: String,
        var user_id: String,
        var relation_phone: String,
        var add_time_text: String,
        var update_time_text: String
    )

    /**
     * Page numbers and counts are strings, so they must be converted before any arithmetic or
     * comparison.
     */
    data class pagerBean(
        var page: String,
        var page_count: String,
        var record_count: String
    )
}
