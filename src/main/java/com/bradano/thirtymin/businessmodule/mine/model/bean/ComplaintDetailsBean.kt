/*
 * Holds one complaint's details as mutable string properties, plus a list of attached files, each
 * a type and URL.
 */
package com.bradano.thirtymin.businessmodule.mine.model.bean

/**
 * Every property has a default, so no-argument construction works; upfile starts empty, not null.
 */
class ComplaintDetailsBean(
    /** 订单号  */
    var order_sn: String = "",

    /** 修师名称   */
    var supplier_name: String = "",

    /** 按摩师名称   */
    var massage_name: String = "",

    /** 申诉时间    */
    var add_time: String = "",

    /** 类型     */
    var type_name: String = "",

    /** 描述     */
    var desc: String = "",

    var reply_time: String = "",

    /** 回复的意见   */
    var reply_opinion: String = "",

    /** 文件列表      */
    var upfile: MutableList<UploadFileBean> = mutableListOf()
) {
    /**
     * As a data class, equality compares type and url by value.
     */
    data class UploadFileBean(
        /** 文件类型   */
        var type: String = "",

        /** 文件地址    */
        var url: String = ""
    )
}
