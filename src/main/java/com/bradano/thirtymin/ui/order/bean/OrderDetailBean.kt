/*
 * Holds one order's full detail as read-only properties. Every scalar, including status codes,
 * coordinates, money amounts and the can_* flags, is a nullable String that defaults to empty, so
 * callers must parse numbers themselves and treat both null and "" as absent. Line items and
 * added-clock entries are held in two nullable mutable lists of the nested classes.
 */
package com.bradano.thirtymin.ui.order.bean

/**
 * The list defaults are evaluated per construction, so two instances built with defaults never
 * share a list. copy() is shallow and reuses the same list objects, and because the lists are
 * mutable, adding to one changes equals and hashCode for every copy holding it.
 */
data class OrderDetailBean(
    val order_id: String? = "", //订单id
    val order_sn: String? = "", //订单号
    val order_status: String? = "", //1取消2确认3关闭4无效5退货
    val shipping_status: String? = "",//1已收货6待接单7待服务8服务中9已服务
    val pay_status: String? = "",//0未付款1付款中2已付款
    val consignee: String? = "",//联系人
    val address: String? = "",//地址
    val latitude: String? = "",//纬度
    val longitude: String? = "",//经度
    val mobile: String? = "",//联系方式
    val distance: String? = "",//距离
    val massage_name: String? = "",//按摩师
    val arrive_time_text: String? = "",//预约到达时间
    val shipping_name: String? = "",//发货
    val best_time_text: String? = "",
    val add_time_text: String? = "",//下单时间
    val confirm_time_text: String? = "",//接单时间
    val serve_start_time_text: String? = "",//开始服务
    val serve_end_time_text: String? = "",//结束服务
    val total_service_time: String? = "",//服务
    val shipping_fee: String? = "",//配送费用
    val bonus: String? = "",//小计
    val order_amount: String? = "",//实际支付
    val postscript: String? = "",//订单备注
    val inv_payee: String? = "",//抬头
    val difference_amount: String? = "",//补差金额
    val difference_number: String? = "",//补差order_sn字符串方便复制
    val massage_id: String? = "",//按摩师id
    val complaint_id: String? = "",//投诉
    val complaint_status: String? = "",//投诉状态
    val comment_time: String? = "",//评价时间
    val referer_name: String?= "",
    val remind_time: String? = "",//催单时间
    val supplier_id: String? = "",
    val massage_address: String? = "",
    val headimg: String? = "",
    val goods_list: MutableList<GoodsListBean>? = mutableListOf<GoodsListBean>(),//商品列表
    val format_status: String? = "",//订单状态
    val can_del: String? = "",
    val operate: String? = "",
    val can_contact_supplier: String? = "",
    val step_number: String? = "",
    val back_update_time: String? = "",//退单申请时间
    val back_id: String? = "",//退货id
    val can_cancel_back: String? = "", //是否退货中
    val can_complaint: String? = "", //可否投诉
    val can_remind: String? = "", //可否催单
    val can_difference: String? = "", //可否补差
    val can_delayed: String? = "",//可否延误
    val can_again: String? = "", //可否在来一单
    val can_back: String? = "", //可否退货
    val can_comment: String? = "", //可否评价
    val show_query_pay: String? = "",
    val clockGoodsLists: MutableList<AddClockOrderBean>? = mutableListOf<AddClockOrderBean>(), //加钟
    val contact_platform_phone: String? = ""//平台客服

) {
    // One added-clock entry. goods_price and service_time are strings, so totals over
    // clockGoodsLists need each value parsed first.
    data class AddClockOrderBean(
        val id: String? = "",
        val add_time_text: String? = "",
        val clock_id: String? = "",
        val goods_id: String? = "",
        val goods_name: String? = "",
        val goods_price: String? = "",
        val service_time: String? = "",
        val image_url: String? = ""
    )

    // One purchased item. A line total means parsing goods_number and goods_price, for example "2"
    // and "98.00" giving 196.00, with empty or null values handled first.
    data class GoodsListBean(
        val goods_name: String? = "",
        val goods_number: String? = "",
        val goods_price: String? = "",
        val service_time: String? = "",
        val thumb: String? = ""
    )
}
