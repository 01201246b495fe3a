/*
 * Holds the friends-assistance bonus text, nullable and null by default.
 */
package com.bradano.thirtymin.ui.main.bean

data class FriendsAssistanceDialogBean(
    val unavailable_bonus: String? = null
)
