/*
 * Data holder for a service project response: a mutable list of item entries, empty by default.
 */
package com.bradano.thirtymin.businessmodule.business.model.bean

data class BusinessServiceProjectBean(
    var lists: MutableList<ListBean> = ArrayList()
) {
    /**
     * All fields default to empty strings, except service_postural, which defaults to an empty
     * list of strings.
     */
    data class ListBean(

        /*商品id*/
        var goods_id: String = "",
        /*商品名称*/
        var goods_name: String = "",
        /*价格*/
        var price: String = "",
        /*服务时长*/
        var service_time: String = "",
        /*服务体位*/
        var service_postural: List<String> = ArrayList(),
        /*商品图片*/
        var service_image: String = "",
        /*总接单数*/
        var total_order: String = ""
    )
}
