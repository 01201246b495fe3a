/*
 * Holds one page of coupons, each row giving amount, minimum spend and expiry as strings.
 */
package com.bradano.thirtymin.businessmodule.mine.model.bean

data class CouponBean(

    var list: MutableList<ListBean> = mutableListOf(),
    var pager: PagerBean?
) {
    data class ListBean(
    var type_money :String = "",//优惠券金额
    var format_min_goods_amount :String = "",//最低使用金额
    var format_use_date :String = ""//过期时间
    )
    data class PagerBean(
        var page: Int,
        var page_size: Int,
        var record_count: Int,
        var page_count: Int
    )
}
