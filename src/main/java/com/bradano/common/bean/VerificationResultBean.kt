/*
 * Data holder pairing a mutable randstr string with a ticket string.
 */
package com.bradano.common.bean

data class VerificationResultBean(
    var randstr : String = "",
    var ticket : String = ""
)
