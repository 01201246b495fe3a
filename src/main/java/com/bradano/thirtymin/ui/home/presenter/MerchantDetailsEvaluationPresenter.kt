/*
 * Fetches the evaluation counts for one merchant and hands them to
 * MerchantDetailEvaluationFragment.
 */
package com.bradano.thirtymin.ui.home.presenter

import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.ui.home.bean.MerchantDetailEvaluationNumberBean
import com.bradano.thirtymin.ui.home.fragment.MerchantDetailEvaluationFragment

/**
 * @Description: 商家详情 评价 Presenter
 */
class MerchantDetailsEvaluationPresenter : BasePresenter<MerchantDetailEvaluationFragment>() {
    /**
     * 获取商家详情评价数量数据
     */
    fun getMerchantDetailsEvaluationNumberData() {
        val map: MutableMap<String, Any> = mutableMapOf()
        // This throws if the fragment has no merchant id.
        map.put("supplier_id", view.getMerchantId()!!)
        // The result reaches setEvaluationNumber without a null check, so the fragment must accept
        // null.
        model.getMerchantDetailsEvaluationNumberData(encrypt(map), view).subscribeDefault(activity, onSuccess = { it: MerchantDetailEvaluationNumberBean? ->
            view.setEvaluationNumber(it)
        })
    }
}
