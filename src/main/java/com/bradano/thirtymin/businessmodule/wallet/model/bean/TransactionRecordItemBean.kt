/*
 * One transaction record: money, time and description text, each defaulting empty.
 */
package com.bradano.thirtymin.businessmodule.wallet.model.bean

data class TransactionRecordItemBean(
    var user_money: String = "",
    var change_time: String = "",
    var change_desc: String = "",
)
