/*
 * Plain class, not data class, so equality compares references, not field values.
 */
package com.bradano.thirtymin.businessmodule.wallet.model.bean

class TopUpActivityItemBean(
    var title: String = "",       // 赠送套餐标题
    var topUpMoney: String = "",  // 充值金额
    var desc: String = "",        // 描述(充200送200)
    var isSelected: Boolean = false
) {
}
