/*
 * Holds one page of merchant results as plain mutable data: a list of merchants plus nullable
 * paging data, with each merchant carrying two separate goods lists and a false-by-default
 * boolean.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

import com.bradano.common.newcode.bean.PagerBean

/**
 * pager has no default, so every construction must pass it, though null is accepted.
 */
data class MerchantListBean (
    var lists:MutableList<ListBean> = ArrayList(),
    var pager: PagerBean?
        )
{
    /**
     * All text and count fields are Strings defaulting to empty, so counts like order_count need
     * parsing before arithmetic.
     */
    data class ListBean(
        //// 商主ID
        var supplier_id: String = "",
        //// 商主name
        var supplier_name: String = "",
        //// 商主Logo
        var logo: String = "",
        //// 入驻类型
        var register_type: String = "",
        //// 评价
        var high_evaluate: String = "",
        //// 入驻时间
        var entry_time: String = "",
        //// 充值次数
        var order_count: String = "",
        //// 总评价
        var comment_count: String = "",
        //// 商品列表
        var goods_lists: MutableList<GoodsListBean> = ArrayList(),

        var goodsTwoList: MutableList<GoodsListBean> = ArrayList(),
        //是否被展开
        var isUnfold: Boolean = false ){

        data class GoodsListBean(
            //// 商品ID
            var goods_id: String = "",
            //// 商品名称
            var goods_name: String = "",
            //// 充值次数
            var total_order: String = "",
            //// 单价
            var price: String = "",
            //// 所需服务时长
            var service_time: String = "",
            //// 商主ID
            var supplier_id: String = "",
        )
    }
}
