/*
 * Holds total, weekly and monthly income figures as nullable strings that default to empty, so an
 * omitted figure reads as blank text.
 */
package com.bradano.thirtymin.ui.mine.bean

data class ShareActivityIncomeDetailInfoBean(
    /**
     * 总收益
     */
    val total_income: String? = "",

    /**
     * 本周收益
     */
    val curr_week_income: String? = "",

    /**
     * 上周收益
     */
    val last_week_income: String? = "",

    /**
     * 本月收益
     */
    val curr_month_income: String? = "",

    /**
     * 上月收益
     */
    val last_month_income: String? = ""
)
