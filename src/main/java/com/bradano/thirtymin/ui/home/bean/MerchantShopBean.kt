/*
 * Holds one page of merchants together with a PagerBean for paging; each merchant carries
 * string-valued details and its goods, with defaults that make omitted fields read as empty.
 */
package com.bradano.thirtymin.ui.home.bean

import com.bradano.thirtymin.bean.PagerBean

data class MerchantShopBean(
    val lists: MutableList<ListBean>? = ArrayList(),
    val pager: PagerBean? = null
){
    /**
     * Every value field defaults to an empty string or empty list unless null is passed; only
     * goodsTwoList and isUnfold are var and can change after construction.
     */
    data class ListBean(
        val supplier_id: String? = "",
        val supplier_name: String? = "",
        val logo: String? = "",
        val register_type: String? = "",
        val high_evaluate: String? = "",
        val entry_time: String? = "",
        val order_count: String? = "",
        val comment_count: String? = "",
        val goods_lists: MutableList<GoodsListBean>? = ArrayList() , //第一个goodslist

        var goodsTwoList: MutableList<GoodsListBean>? = ArrayList(),
        var isUnfold: Boolean = false
    ){
        /**
         * Price and order count are kept as strings, so any arithmetic needs parsing first.
         */
        data class GoodsListBean(
            val goods_id: String? = "",
            val goods_name: String? = "",
            val total_order: String? = "",
           val price: String? = "",
                    val service_time: String? = "",
                   val supplier_id: String? = "",
                       
        )

    }
}
