/*
 * Holds one page of phone-number records with status, plus its pager; lists defaults to empty,
 * pager to null.
 */
package com.bradano.thirtymin.ui.mine.bean

import com.bradano.thirtymin.bean.PagerBean

data class FriendsAssistanceNumberDetailsBean(

        val lists: List<ListBean>? = ArrayList(),
        val pager: PagerBean? = null) {

    /**
     * Status has a raw value and a separate text field.
     */
    data class ListBean(

            val id: String? = "",
            val phone: String? = "",
            val update_time_text: String? = "",
            val status: String? = "",
            val status_text: String? = "")
}
