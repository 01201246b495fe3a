/*
 * Immutable holders for a user block, rule strings and share details; the nested beans default to
 * null and the rule list to empty.
 */
package com.bradano.thirtymin.ui.mine.bean

data class FriendsAssistanceBean(

        val userInfo: UserInfoBean? = null,
        val ruleLists: List<String>? = ArrayList(),
        val shareInfo: ShareInfoBean? = null) {

    /**
     * Bonus amounts and the invite count are kept as strings, not numbers.
     */
    data class UserInfoBean(

            val id: String? = "",
            val unavailable_bonus: String? = "",
            val available_bonus: String? = "",
            val invite_count: String? = "")

    data class ShareInfoBean(

            val url: String? = "",
            val title: String? = "",
            val desc: String? = "",
            val image: String? = "")
}
