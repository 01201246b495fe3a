/*
 * Holds income amounts and user counts as nullable strings that default to empty, so callers must
 * parse them before any arithmetic.
 */
package com.bradano.thirtymin.ui.mine.bean

/**
 * Counts are strings here as well, not integers.
 */
data class ShareActivityIncomeBean(
    /**
     * 分销收益余额
     */
    val balance: String? = "",

    /**
     * 总收益
     */
    val total_income: String? = "",

    /**
     * 累计分销收益申请提现
     */
    val cash_amount: String? = "",

    /**
     * 直推用户数
     */
    val first_count: String? = "",

    /**
     * 间推用户数
     */
    val second_count: String? = "",

    /**
     * 直推收益
     */
    val first_income: String? = "",

    /**
     * 间推收益
     */
    val second_income: String? = ""
)
