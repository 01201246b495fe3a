/*
 * Holds one FAQ entry in info, which may be null, with its content kept as a list of strings.
 */
package com.bradano.thirtymin.businessmodule.faq.model.bean

class FAQDetailsDataBean(
    var info: Info?
){
    data class Info(var id: String =  "", var title: String = "", var content: MutableList<String> = arrayListOf(), var image: String = "")
}
