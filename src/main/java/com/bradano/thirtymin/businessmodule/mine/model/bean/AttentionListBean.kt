/*
 * Holds one page of followed entries plus paging counters; each ListBean is a MultiItemEntity, so
 * a multi-type list adapter picks each row's layout from that entry's numeric type string.
 */
package com.bradano.thirtymin.businessmodule.mine.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class AttentionListBean(
        var list: MutableList<ListBean> = arrayListOf(),
        var pager: PagerBean?
){
    data class PagerBean(
            var page: Int,
            var page_size: Int,
            var record_count: Int,
            var page_count: Int
    )
    data class ListBean(
            var massage_id: String = "",
            var name: String = "",
            var headimg: String = "",
            var sex: String = "",
            var type_name: String = "",
            var goods_id: String = "",
            var goods_name: String = "",
            var service_time: String = "",
            var price: String = "",
            var thumbnail: String = "",
            var type: String = "2"
    ): MultiItemEntity{
            companion object{
                    const val TYPE_SERVICE = 1
                    const val TYPE_MASSAGER = 2
            }
            /**
             * Parsed on every read: "1" gives TYPE_SERVICE and the default "2" gives
             * TYPE_MASSAGER; a non-numeric type throws NumberFormatException.
             */
            override val itemType: Int get() {
                return type.toInt()
            }
    }
}
