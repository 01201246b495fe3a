/*
 * Models one page of followed entries, with paging data in pager. Each ListBean tells a multi-type
 * list adapter its row kind through itemType: 1 for a service, 2 for a massager.
 */
package com.bradano.thirtymin.ui.mine.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.bean.PagerBean

data class AttentionListBean(
    val list: MutableList<ListBean>? = mutableListOf(),
    val pager: PagerBean? = null
) {

    data class ListBean(
        val massage_id: String? = "",
        val name: String? = "",
        val name_type: String? = "",
        val headimg: String? = "",
        val sex: String? = "",
        val type_name: String? = "",
        val goods_id: String? = "",
        val goods_name: String? = "",
        val service_time: String? = "",
        val price: String? = "",
        val thumbnail: String? = "",
        var type: String? = "${TYPE_MASSAGER}",
        val service_efficacy: MutableList<String>? = mutableListOf()
    ) : MultiItemEntity {
        companion object {
            const val TYPE_SERVICE = 1
            const val TYPE_MASSAGER = 2
        }

        /**
         * Passes type through formatNullString and then parses it with toInt, so type must hold an
         * integer string. An entry that keeps its default type of "2" counts as TYPE_MASSAGER.
         */
        override val itemType: Int get() {
            return formatNullString(type).toInt()

        }
    }

}
