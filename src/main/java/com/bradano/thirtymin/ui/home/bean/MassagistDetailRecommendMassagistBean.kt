/*
 * Holds a nullable, mutable list of entries whose three string fields are nullable and default to
 * empty.
 */
package com.bradano.thirtymin.ui.home.bean

data class MassagistDetailRecommendMassagistBean(
        val lists: MutableList<ListBean>? = mutableListOf(),
) {
    data class ListBean(
            val massage_id: String? = "",
            val name: String? = "",
            val headimg: String? = "",
    )
}
