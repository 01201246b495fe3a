/*
 * Envelope carrying share content (title, description, image and URL) with a status code and
 * message.
 */
package com.bradano.thirtymin.bean

data class ShareBean(
    val code: Int,
    val `data`: Data,
    val message: String
) {
    data class Data(
        val desc: String,
        val image: String,
        val title: String,
        val url: String
    )
}
