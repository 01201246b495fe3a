/*
 * Receives recommended massager details and, through a separate callback, the result of a follow
 * action; both parameters are nullable.
 */
package com.bradano.thirtymin.businessmodule.home.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.home.model.bean.AttentionBean
import com.bradano.thirtymin.businessmodule.home.model.bean.RecommendMassagerDetailsBean

interface RecommendMassagerView : BaseView {

    fun getRecommendMassagerDetailsList(data: RecommendMassagerDetailsBean?)

    fun attentionSucceed(data: AttentionBean?)

}
