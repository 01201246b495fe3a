/*
 * Callbacks a view implements for the attention list, which may be null, and for a successful
 * unfollow, which also receives the list row it concerns.
 */
package com.bradano.thirtymin.businessmodule.mine.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.home.model.bean.AttentionBean
import com.bradano.thirtymin.businessmodule.mine.model.bean.AttentionListBean

interface AttentionListView : BaseView {

    fun getAttentionList(bean: AttentionListBean?)

    fun unfollowSucceed(bean: AttentionBean?, row: AttentionListBean.ListBean)

}
