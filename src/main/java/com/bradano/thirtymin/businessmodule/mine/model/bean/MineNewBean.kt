/*
 * Carries one user's profile, balances and order counts by status as mutable string fields.
 */
package com.bradano.thirtymin.businessmodule.mine.model.bean

/**
 * Every field defaults to an empty string, so counts and amounts are held as text and are never
 * null.
 */
data class MineNewBean(
    var id: String = "",
    var user_nickname: String = "",
    var avatar: String = "",
    var user_activation_key: String = "",
    var mobile: String = "",
    var birthday: String = "",
    var sex: String = "",
    var coin: String = "",
    var income: String = "",
    var bonus_count: String = "",
    var comment_coin: String = "",
    var unpaid_order_count: String = "",//待付款
    var underway_order_count: String = "",//服务中
    var un_evaluate_order_count: String = "",//待点评
    var finished_order_count: String = "",//服务完成

    )
