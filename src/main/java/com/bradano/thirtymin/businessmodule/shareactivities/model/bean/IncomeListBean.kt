/*
 * Pairs one page of settlement records with paging info, each record carrying an amount and its
 * source.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.model.bean

/**
 * 收益列表
 */

data class IncomeListBean(
    var lists: MutableList<ListsBean>,//记录明细
    val pager: pagerBean//分页信息

) {


    /**
     * The amount is a String, so totals must be parsed first.
     */
    data class ListsBean(
        var id: String,//记录id
        var amount: String,//结算金额
        var add_time_text: String,//结算时间
        var from_type: String,
        var from_id: String,//推荐id
        var mobile: String
    )

    /**
     * This type is separate from FriendListBean.pagerBean despite identical fields, so the two
     * cannot be used interchangeably.
     */
    data class pagerBean(
        var page: String,
        var page_count: String,
        var record_count: String
    )
}
