package com.bradano.thirtymin.businessmodule.bean

/**
 * 文章Bean
 */
data class ArticleBean(
    var id: String = "",
    var post_title: String = "",
    var post_content: String = ""
)
