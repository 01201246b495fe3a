/*
 * Plain data for a recommendation result: a mutable list of per-person entries plus an optional
 * supplier record.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

/**
 * supplier_info is nullable but has no default, so every construction must pass it, even as null;
 * lists gets a fresh empty list each time.
 */
data class RecommendMassagerDetailsBean(
    var lists: MutableList<MassagerInfoBean> = mutableListOf(),
    var supplier_info: SupplierInfoBean?
) {
    data class SupplierInfoBean(
        var supplier_id: String = "",
        var supplier_name: String = ""
    )

    /**
     * Counts, scores and distance are held as strings; isSelect takes part in data-class equality,
     * so toggling it changes equals and hashCode.
     */
    data class MassagerInfoBean(
        var massage_id: String = "",
        var name: String = "",
        var headimg: String = "",
        var sex: String = "",
        var type_name: String = "",
        var similar_num: String = "",
        var birthplace: String = "",
        var order_count: String = "",
        var comment_score: String = "",
        var desc: String = "",
        var distance: String = "",
        var comment_count: String = "",
        var collect: String = "",
        var supplier_name: String = "",
        var isSelect: Boolean = false
    )
}
