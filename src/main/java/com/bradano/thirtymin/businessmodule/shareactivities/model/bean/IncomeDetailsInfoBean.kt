package com.bradano.thirtymin.businessmodule.shareactivities.model.bean

/**
 * 商家收益
 */
data class IncomeDetailsInfoBean(
    /**
     * 累计收益
     */
    var total_income: String = "",
    /**
     * 本周收益
     */
    var curr_week_income: String = "",
    /**
     * 上周收益
     */
    var last_week_income: String = "",
    /**
     * 本月收益
     */
    var curr_month_income: String = "",
    /**
     * 上月收益
     */
    var last_month_income: String = "",
)
