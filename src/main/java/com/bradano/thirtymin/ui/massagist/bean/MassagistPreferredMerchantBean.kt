/*
 * Holds one merchant option with a selection flag for list display.
 */
package com.bradano.thirtymin.ui.massagist.bean

data class MassagistPreferredMerchantBean(
    val supplier_id: String? = "",
    val supplier_name: String? = "",
    val sort_id: String? = "",
    var selected: Boolean = false
)
