/*
 * Holds the data for an order settlement screen as plain data classes with no logic: therapist
 * details, chosen goods, offered service dates with their times, the delivery address, coupons,
 * service place options, the summary amounts and remark texts. Each property is nullable with a
 * default, so a bean built with no arguments is complete without further setup. Money, time,
 * distance and coordinate values are all kept as strings.
 */
package com.bradano.thirtymin.ui.order.bean

import com.bradano.thirtymin.ui.mine.bean.CouponBean

/**
 * Object properties default to null and list properties to new empty mutable lists, so callers can
 * add to the lists in place. The generated copy() is shallow: a copy shares the same list
 * instances as the original.
 */
data class OrderSettleDataBean(val massageInfo: MassageInfoBean? = null,
                               val goodsLists: MutableList<GoodsBean>? = ArrayList(),
                               val serviceTimeLists: MutableList<ServiceTimeBean>? = ArrayList(),
                               val addressInfo: AddressInfoBean? = null,
                               val bonusLists: MutableList<CouponBean.ListBean>? = ArrayList(),
                               val serviceTypeLists: MutableList<ServicePlaceTypeBean>? = ArrayList(),
                               val baseInfo: BaseInfoBean? = null,
                               val remarkLists: MutableList<String>? = ArrayList()) {

    data class MassageInfoBean(val massage_id: String? = "",//按摩师ID
                               val status: String? = "",//按摩师状态
                               val city_id: String? = "",//城市ID
                               val max_order_distance: String? = "",//最大接单距离
                               val supplier_id: String? = "",//工作室ID
                               val service_type: String? = "",//服务方式
                               val traffic_type: String? = "",//出行方式
                               val headimg: String? = "",//头像
                               val latitude: String? = "",//纬度
                               val longitude: String? = "",//经度
                               val massage_name: String? = "",//按摩师名称
                               val sex: String? = "",//性别
                               val address: String? = ""//地址
    )

    /**
     * Price, service_time and goods_number are strings, so a line total needs each value parsed
     * first.
     */
    data class GoodsBean(val goods_id: String? = "",//商品ID
                         val goods_name: String? = "",//商品名称
                         val price: String? = "",//商品价格
                         val service_time: String? = "",//服务时长
                         val goods_type: String? = "",//商品分类
                         val goods_number: String? = "",//商品数量
                         val service_image:String?="")//图片

    /**
     * Each entry pairs one date with the time strings offered on that date.
     */
    data class ServiceTimeBean(val date: String? = "",//日期
                               val data_time_list: MutableList<String>? = ArrayList())//时间列表

    /**
     * lat and lng are strings, like the coordinates in MassageInfoBean.
     */
    data class AddressInfoBean(val address_id: String? = "",//地址ID
                               val user_id: String? = "",//会员ID
                               val consignee: String? = "",//联系人
                               val mobile: String? = "",//手机号码
                               val lat: String? = "",//纬度
                               val lng: String? = "",//经度
                               val position: String? = "",//位置信息
                               val address: String? = "")//地址

    /**
     * selected is the only var in this document and defaults to false. It is part of the primary
     * constructor, so flipping it changes equals() and hashCode() for the instance.
     */
    data class ServicePlaceTypeBean(val id: String? = "",
                                    val name: String? = "",
                                    val status: String? = "",
                                    var selected: Boolean = false)

    /**
     * Amounts and fees are strings and are not computed here. over_distance is also a string
     * rather than a Boolean, so callers must compare its text.
     */
    data class BaseInfoBean(val total_service_time: String? = "",//总服务时长
                            val goods_amount: String? = "",//商品金额
                            val city_id: String? = "",//城市ID
                            val sel_service_time: String? = "",//已选服务时间
                            val sel_service_date: String? = "",//已选服务日期
                            val address_id: String? = "",//地址ID
                            val distance: String? = "",//距离
                            val shipping_fee: String? = "",//交通费用
                            val shipping_fee_tips: String? = "",//交通费用文案
                            val bonus: String? = "",//优惠券
                            val bonus_id: String? = "",//优惠券ID
                            val order_amount: String? = "",//订单实付
                            val over_distance: String? = "",//是否超过距离
                            val over_distance_remark: String? = "")//距离提示
}
