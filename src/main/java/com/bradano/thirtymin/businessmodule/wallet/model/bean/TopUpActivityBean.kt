/*
 * Carries one top-up offer; amounts are kept as strings, so callers must parse them before doing
 * arithmetic.
 */
package com.bradano.thirtymin.businessmodule.wallet.model.bean

data class TopUpActivityBean(
    //  item项内容
    var id: String = "",
    var title: String = "",       // 赠送套餐标题
    var recharge_amount: String = "",   // 充值金额
    var gift_amount: String = "",       // 赠送金额
    var bonus_amount: String = "",
    var title_txt: String = "",
    var desc: String = ""          // 描述(充200送200)
)
