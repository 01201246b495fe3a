/*
 * Holds one page of sign-in records with its paging info; the list defaults to an empty ArrayList
 * and the pager to null.
 */
package com.bradano.thirtymin.ui.home.bean

import com.bradano.thirtymin.bean.PagerBean

data class MassagistSignInBean (
    val lists:MutableList<ListBean>? = ArrayList(),
    val pager:PagerBean? = null
){
    /**
     * One sign-in row; every field, add_time included, is a nullable string defaulting to empty.
     */
    data class ListBean (
        val sign_id:String? = "",
        val massage_id:String? = "",
        val name:String? = "",
        val headimg:String? = "",
        val supplier_id:String? = "",
        val supplier_name:String? = "",
        val add_time:String? = "",
        val city_name:String? = ""
    )
}
