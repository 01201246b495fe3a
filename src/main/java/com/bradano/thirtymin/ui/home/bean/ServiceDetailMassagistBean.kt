/*
 * Holds a list of entries whose fields are nullable strings defaulting to empty, plus one mutable
 * selection flag per entry.
 */
package com.bradano.thirtymin.ui.home.bean

/**
 * The list defaults to an empty ArrayList but is still nullable, so callers must check for null.
 */
data class ServiceDetailMassagistBean(
    val lists: List<ListBean>? = ArrayList()
) {

    /**
     * isSelect is the only var and is part of the generated equals and hashCode, so toggling it
     * changes how the entry compares.
     */
    data class ListBean(
        val massage_id: String? = "",
        val name: String? = "",
        val name_type: String? = "",
        val headimg: String? = "",
        val type: String? = "",
        val type_name: String? = "",
        val order_count: String? = "",
        val desc: String? = "",
        val similar_num: String? = "",
        val status: String? = "",
        val status_name: String? = "",
        val comment_score: String? = "",
        val distance: String? = "",
        val has_album: String? = "",
        val supplier_name: String? = "",
        val supplier_id: String? = "",
        val cert: String? = "",
        val label_v3: String? = "",
        var isSelect: Boolean = false,
        val age_label: String? = ""
    )
}
