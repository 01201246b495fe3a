/*
 * Holds income and count figures as strings, each defaulting to empty so the bean can be built
 * without arguments.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.model.bean

data class IncomeInfoBean(
    var balance: String = "",
    var total_income: String = "",
    var cash_amount: String = "",
    var first_count: String = "",
    var second_count: String = "",
    var first_income: String = "",
    var second_income: String = ""
)
