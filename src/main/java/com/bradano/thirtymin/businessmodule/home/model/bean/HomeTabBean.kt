/*
 * Holds category entries, each an id and name, empty by default.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

data class HomeTabBean(var lists: MutableList<ListBean> = ArrayList()) {

    data class ListBean(var cate_id: String = "", var cate_name: String = "")
}
