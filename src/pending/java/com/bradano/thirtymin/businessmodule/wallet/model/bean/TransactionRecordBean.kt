/*
 * Pairs a nullable record list with nullable paging info; neither has a default, so both must be
 * passed.
 */
package com.bradano.thirtymin.businessmodule.wallet.model.bean

data class TransactionRecordBean(
    var lists: List<TransactionRecordItemBean>?,
    var pager: pagerBean?,
){

    data class pagerBean(
        /** 当前页 */
        var page: String = "0",
        /** 总页数 */
        var page_count: String = "0",
        /** 总条数 */
        var total_count: String = "0"
    )
}
