package com.bradano.common.bean

/**
 * The privacy (virtual) number that the server binds for a call; telX is the number to dial.
 */
data class PrivacyNumberBean(
    val telX: String? = ""
)
