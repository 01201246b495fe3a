/*
 * Holds one page of search results, with each row keeping technician or service-item fields as
 * strings and paging data in pager. Rows implement MultiItemEntity, so a multi-type adapter picks
 * each row's layout from getItemType.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.bradano.common.newcode.bean.PagerBean

/**
 * lists starts empty when omitted; pager has no default and may be null.
 */
data class SearchBean(
    var lists: MutableList<ListBean> = arrayListOf(),
    var pager: PagerBean?
) {

    /**
     * Every field but item_types defaults to an empty string, so item_types must always be given.
     */
    data class ListBean(
        var massage_id: String = "",
        var name: String = "",
        var headimg: String = "",
        var desc: String = "",
        var type_name: String = "",
        var status: String = "",
        var status_name: String = "",
        var supplier_id: String = "",
        var supplier_name: String = "",
        var distance: String = "",
        var has_album: String = "",
        var item_type: String = "",
        var goods_id: String = "",
        var goods_name: String = "",
        var price: String = "",
        var service_time: String = "",
        var thumbnail: String = "",
        var post_excerpt: String = "",
        var total_order: String = "",
        var register_type: String = "",
        var logo: String = "",
        /**
         * 用于区分item类型
         * 1.按技师来展示; 2.按服务项目来展示
         */
        var item_types: Int
    ) : MultiItemEntity {
        companion object {
            const val TYPE_MASSAGER = 1
            const val TYPE_SERVICE = 2
        }

        /**
         * Returns item_types unchanged, with no check against TYPE_MASSAGER or TYPE_SERVICE.
         */
        override fun getItemType(): Int {
            return item_types
        }
    }

}
