/*
 * Holds share link, title, description and image; each nullable, defaulting to empty.
 */
package com.bradano.thirtymin.ui.home.bean

data class MassagistShareBean(
    val url:String? = "",
    val title:String? = "",
    val desc:String? = "",
    val image:String? = ""
)
