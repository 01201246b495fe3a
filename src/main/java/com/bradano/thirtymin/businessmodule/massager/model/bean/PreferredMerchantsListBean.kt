/*
 * Holds one preferred merchant's supplier id, name, sort id and selection flag.
 */
package com.bradano.thirtymin.businessmodule.massager.model.bean

data class PreferredMerchantsListBean(
    var supplier_id: String = "",
    var supplier_name: String = "",
    var sort_id: String = "",
    var isSelect:Boolean = false
)
