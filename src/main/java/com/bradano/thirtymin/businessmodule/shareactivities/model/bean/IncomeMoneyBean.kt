/*
 * Holds an income amount and a count as strings, both defaulting to empty.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.model.bean

data class IncomeMoneyBean(
    var income: String = "",
    var count: String = ""
)
