package com.bradano.thirtymin.ui.home.bean

/**
 * 功能：商家详情信息实体类
 */
data class MerchantDetailBean(
    /**商家id*/
    val supplier_id: String? = "",
    /**商家名称*/
    val supplier_name: String? = "",
    /**营业时间*/
    val business_time: String? = "",
    /**商家logo*/
    val cover: String? = "",
    /**订单数量*/
    val order_count: String? = "",
    /**好评*/
    val high_evaluate: String? = "",
    /**简介*/
    val intro: String? = "",
    /**商家类型*/
    val register_type: String? = "",
    /**商家营业执照*/
    val license: String? = "",
    /**入驻时间*/
    val entry_time: String? = "",
    /**认证*/
    val ident: List<CertBean?>? = arrayListOf()
) {
    /**
     * One entry of ident. Both fields and the list entries may be null, so check for null before
     * loading url or showing name.
     */
    data class CertBean(
        /**url*/
        val url: String? = "",
        /**名称*/
        val name: String? = "",
    )
}
