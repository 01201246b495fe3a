/*
 * Holds an article's id, title and content, each defaulting to an empty string.
 */
package com.bradano.thirtymin.bean

data class ArticleBean(val id: String = "",val post_title: String = "",val post_content: String = "")
