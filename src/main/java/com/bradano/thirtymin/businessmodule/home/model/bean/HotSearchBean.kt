/*
 * Holds keyword entries with a hot flag; both strings are required.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

data class HotSearchBean(var lists: MutableList<ListBean> = ArrayList()) {

    data class ListBean(var keywords: String, var is_hot: String)
}
