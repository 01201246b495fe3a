/*
 * Holds one page of search results, whose entries mix two kinds of rows in a single list. Each
 * entry reports its kind through itemType, so a multi-type list adapter can pick its layout. lists
 * defaults to an empty list and pager to null.
 */
package com.bradano.thirtymin.ui.home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.bradano.thirtymin.bean.PagerBean

data class SearchBean(
    val lists: List<ListBean>? = arrayListOf(),
    val pager: PagerBean? = null,
) {


    /**
     * Every string field defaults to an empty string and may be null. item_types has no default,
     * so every construction must supply it.
     */
    data class ListBean(
        val massage_id: String? = "",
        val name: String? = "",
        val name_type: String? = "",
        val headimg: String? = "",
        val desc: String? = "",
        val type_name: String? = "",
        val status: String? = "",
        val status_name: String? = "",
        val supplier_id: String? = "",
        val supplier_name: String? = "",
        val distance: String? = "",
        val has_album: String? = "",


        val item_type: String? = "",
        val goods_id: String? = "",
        val goods_name: String? = "",
        val goods_type: String? = "",
        val price: String? = "",
        val service_time: String? = "",
        val thumbnail: String? = "",
        val post_excerpt: String? = "",
        val total_order: String? = "",

        val register_type: String? = "",
        val service_efficacy: String? = "",
        val logo: String? = "",
        val tag_id: String? = "",
        val gold_type: String? = "",
        val promotion_type: String? = "",
        var item_types: Int,
        ) : MultiItemEntity {

        companion object {

            const val TYPE_MASSAGIST = 1  // 技师
            const val TYPE_SERVICE = 2  // 服务
        }
        /**
         * Reads item_types on each call, so reassigning that var changes which row kind is
         * reported.
         */
        override val itemType: Int get() {
            return item_types
        }
    }
}
