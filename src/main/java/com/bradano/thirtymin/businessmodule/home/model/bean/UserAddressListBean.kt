/*
 * Wraps a list of user address entries, which is empty by default.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

data class UserAddressListBean(
    var list: List<ListBean> = arrayListOf()
) {
    /**
     * All fields, including lat, lng and default, are strings that default to empty.
     */
    data class ListBean(
        var address_id: String = "",
        var consignee: String = "",
        var mobile: String = "",
        var lat: String = "",
        var lng: String = "",
        var position: String = "",
        var address: String = "",
        var default: String = ""
    )
}
