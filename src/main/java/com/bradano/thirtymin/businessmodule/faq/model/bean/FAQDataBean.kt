/*
 * Holds FAQ question titles grouped by category, with one ListBean per category.
 */
package com.bradano.thirtymin.businessmodule.faq.model.bean

class FAQDataBean(
    var lists: MutableList<ListBean> = arrayListOf()
) {
    data class ListBean(
        var cate_id:String = "",
        var cate_name: String = "",
        var questions: MutableList<QuestionsList> = arrayListOf()
    ) {
        /**
         * Each question carries a cate_id of its own besides its id and title, and all three
         * default to empty strings.
         */
        data class QuestionsList(var id:String = "",var cate_id: String = "", var title: String = "")
    }
}
