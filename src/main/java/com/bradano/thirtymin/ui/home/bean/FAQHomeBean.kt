/*
 * Holds a two-level list: categories with cate_id and cate_name, each holding questions that also
 * carry a cate_id and title.
 */
package com.bradano.thirtymin.ui.home.bean

class FAQHomeBean(
    val lists: MutableList<ListBean>? = mutableListOf()
) {
    data class ListBean(
        val cate_id: String? = "",
        val cate_name: String? = "",
        val questions: MutableList<QuestionsList>? = mutableListOf()
    ) {
        data class QuestionsList(
            val id: String? = "",
            val cate_id: String? = "",
            val title: String? = ""
        )
    }
}
