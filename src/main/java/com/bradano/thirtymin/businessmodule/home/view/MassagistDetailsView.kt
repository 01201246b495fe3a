/*
 * Gathers the callbacks a massagist detail screen receives: the details, the follow result, share
 * data, the user's address list, the service list, recommended massagers and an order notice
 * delivered as an article bean. Every parameter is nullable, so each implementation must handle
 * null on every call.
 */
package com.bradano.thirtymin.businessmodule.home.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.bean.ArticleBean
import com.bradano.thirtymin.businessmodule.home.model.bean.AttentionMassagistBean
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagistDetailsBean
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagistDetailsServiceListBean
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagistDetailsShareBean
import com.bradano.thirtymin.businessmodule.home.model.bean.RecommendMassagerBean
import com.bradano.thirtymin.businessmodule.home.model.bean.UserAddressListBean

interface MassagistDetailsView : BaseView {
    fun getMassagistDetails(bean: MassagistDetailsBean?)
    fun getAttentionMassagistResult(bean: AttentionMassagistBean?)
    fun getMassagistDetailsShare(bean: MassagistDetailsShareBean?)
    fun getUserAddressList(bean: UserAddressListBean?)
    fun getMassagistDetailsServiceList(bean: MassagistDetailsServiceListBean?)
    fun getRecommendMassagerList(bean: RecommendMassagerBean?)
    fun getOrderNotice(bean: ArticleBean?)
}
