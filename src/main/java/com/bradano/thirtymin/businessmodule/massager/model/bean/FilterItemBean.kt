/*
 * Holds one filter option, a price range or sort entry, with its selection state.
 */
package com.bradano.thirtymin.businessmodule.massager.model.bean

data class FilterItemBean(
    //item名字
    var text: String = "",
    //价格id，排序别的时候也用来标注ID
    var id: String = "",
    //起始价格
    var startPrice: String = "",
    //结束价格
    var endPrice: String = "",
    //是否选择
    var isSelect: Boolean = false)
