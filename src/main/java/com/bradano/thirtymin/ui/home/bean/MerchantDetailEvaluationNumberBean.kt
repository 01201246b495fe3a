/*
 * Carries a merchant's review counts by rating band, nested under lists.
 */
package com.bradano.thirtymin.ui.home.bean

/**
 * 功能：商家详情评价数量实体类
 */
data class MerchantDetailEvaluationNumberBean(
    val lists: EvaluationNumberBean? = null
) {
    /**
     * Each count is a nullable String defaulting to empty, not a number.
     */
    data class EvaluationNumberBean(
        /**全部*/
        val all: String? = "",
        /**好评*/
        val high: String? = "",
        /**中评*/
        val middle: String? = "",
        /**差评*/
        val bottom: String? = "",
    )
}
