/*
 * Holds four string fields, url, title, desc and image, each empty by default.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

class MassagistDetailsShareBean(
    var url: String = "",
    var title: String = "",
    var desc: String = "",
    var image: String = ""
)
