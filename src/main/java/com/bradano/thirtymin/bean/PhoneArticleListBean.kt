/*
 * Like the single-article envelope but holds a list of articles, and both classes implement
 * Serializable.
 */
package com.bradano.thirtymin.bean

import java.io.Serializable

data class PhoneArticleListBean(
    val code: Int,
    val `data`: List<Data>,
    val message: String
) : Serializable {
    /**
     * Must stay Serializable as well, or serializing the outer bean fails at runtime.
     */
    data class Data(
        val id: Int,
        val post_content: String,
        val post_title: String
    ) : Serializable
}
