/*
 * Models a negotiation history as a nullable list of entries, each holding an action's text, time
 * text, avatar and name.
 */
package com.bradano.thirtymin.ui.order.bean

data class NegotiationHistoryBean(val lists: MutableList<ListBean>? = mutableListOf()) {

    data class ListBean(
        val action_text: String? = "",
        val action_time_text: String? = "",
        val action_avatar: String? = "",
        val action_name: String? = "",
    )

}
