/*
 * Plain data holders for one page of records, each with string status and amount fields and a
 * nested list of goods entries. The classes only hold values and do no parsing or checks.
 */
package com.bradano.thirtymin.businessmodule.mine.model.bean

import com.bradano.common.newcode.bean.PagerBean

/**
 * pager has no default, so every construction must pass it, even if only as null, while lists
 * starts empty.
 */
data class RefundBean(
    var lists: MutableList<ListBean> = mutableListOf(),
    var pager: PagerBean?
 ) {
    /**
     * Every field defaults to an empty string or empty list, so an instance built without
     * arguments holds no nulls.
     */
    data class ListBean(
        var order_id:String = "",
        var order_sn: String = "",
        var status_back: String = "",
        var refund_money_2: String = "",
        var back_type: String = "",
        var format_back_type: String = "",
        var format_status_back: String = "",

        var goods_lists:MutableList<ServiceBean> = mutableListOf()
    ) {
        /**
         * Price and count are kept as strings exactly as given.
         */
        data class ServiceBean(
            var order_id: String = "",
            var goods_id: String = "",
            var goods_name: String = "",
            var service_time: String = "",
            var goods_price:String = "",
            var goods_number: String = "",
            var goods_img: String = ""
        )
    }

}
