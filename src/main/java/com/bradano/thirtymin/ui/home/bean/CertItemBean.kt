/*
 * Holds three non-null strings that default to empty, so no null checks.
 */
package com.bradano.thirtymin.ui.home.bean

data class CertItemBean(
    val title: String = "",
    val image: String = "",
    val imageBig: String = ""
)
