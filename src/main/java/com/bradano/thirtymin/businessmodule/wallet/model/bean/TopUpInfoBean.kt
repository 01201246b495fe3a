/*
 * Holds top-up data: a coin value, offered amounts and payment methods, all as strings.
 */
package com.bradano.thirtymin.businessmodule.wallet.model.bean

/**
 * Every field has an empty default, so no-argument construction works.
 */
data class TopUpInfoBean(
    var coin: String = "",
    var recharge_list: List<RechargeListBean> = arrayListOf(),
    var pay_list: List<PayListBean> = arrayListOf(),
) {
    //充值金额列表
    data class RechargeListBean(
        var amount: String = "",
    )

    //支付列表
    data class PayListBean(
        var pay_id: String = "",
        var pay_code: String = "",
        var pay_name: String = "",
        var pay_desc: String = "",
        var icon: String = "",
    )
}
