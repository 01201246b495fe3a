/*
 * Holds one page of secondary distribution users: a mutable user list, empty by default, plus a
 * nullable pager that must be passed in.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.model.bean

import com.bradano.common.newcode.bean.PagerBean

/**二级分销列表Bean
 * @param lists 用户列表
 *      relation_user_id：用户id(也就是用户关联id)
 *      relation_phone：用户电话
 *      update_time：绑定时间
 */
class SecondaryDistributionsListBean(var lists: MutableList<ListBean> = mutableListOf(),
                                     var pager: PagerBean?) {

    /**
     * Every field defaults to an empty string, so a ListBean can be created with no arguments.
     */
    data class ListBean(var relation_user_id: String = "",
                        var relation_phone: String = "",
                        var update_time: String = ""
    )
}
