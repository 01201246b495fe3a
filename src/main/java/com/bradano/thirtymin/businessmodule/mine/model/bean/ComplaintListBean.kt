/*
 * Holds one page of complaint records as a mutable list of rows whose fields are all strings,
 * alongside the paging figures for that page.
 */
package com.bradano.thirtymin.businessmodule.mine.model.bean

class ComplaintListBean(
    var data: MutableList<DataBean> = mutableListOf(),
    val pager: PagerBean
) {
    /**
     * Unlike data, pager has no default value, so every construction of ComplaintListBean must
     * supply it.
     */
    data class PagerBean(
        var page: Int,
        var page_size: Int,
        var page_count: Int,
        var total_count: Int
    )
    data class DataBean(
    var id: String = "",//投诉id
    var status: String = "",//投诉状态
    var status_txt: String = "",//投诉状态字段
    var type_name: String = "",//投诉类型
    var mobile: String = "",//手机号
    var order_sn: String = "",//订单号
    var massage_id: String = "",//技师id
    var massage_name: String = "",//技师名称
    var supplier_name: String = "",//供应商名称
    var add_time: String = ""//投诉时间
    )
}
