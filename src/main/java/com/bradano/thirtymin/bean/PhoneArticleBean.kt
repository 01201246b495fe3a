/*
 * Wraps a status code and message around a single article's id, title and content.
 */
package com.bradano.thirtymin.bean

data class PhoneArticleBean(
    val code: Int,
    val `data`: Data,
    val message: String
) {
    data class Data(
        val id: Int,
        val post_content: String,
        val post_title: String
    )
}
