/*
 * Holds a flat list of FAQ entries, each with only an id and a title.
 */
package com.bradano.thirtymin.businessmodule.faq.model.bean

class FAQSearchAndAllDataBean(
    var lists: MutableList<ListBean> = arrayListOf()
){
    data class ListBean(var id: String = "", var title: String = "")
}
