/*
 * Mutable holder for one friend-income row; text fields start null and type starts at 0.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.model.bean

class FriendIncomeUIBean {
    /**
     * 用户名
     */
    var userName: String? = null

    var number: String? = null
    /**
     * 佣金
     */
    var commission: String? = null

    var type = 0

    /**
     * 时间
     */
    var time: String? = null

}
