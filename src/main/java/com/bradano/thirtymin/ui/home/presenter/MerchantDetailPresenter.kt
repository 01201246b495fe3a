/*
 * Loads one merchant's details into MerchantDetailActivity and lets the user reach that merchant
 * by phone. getMerchantDetails sends the view's merchant id. On a non-null result,
 * composeMerchantDetailsData pushes each field into the view and only then builds the tab pager.
 * consultingMerchant opens a contact dialog, sends the entered phone with the same merchant id,
 * and dials the telX returned by the server.
 */
package com.bradano.thirtymin.ui.home.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.common.utils.GlobalUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.home.activity.MerchantDetailActivity
import com.bradano.thirtymin.ui.home.bean.MerchantDetailBean
import com.bradano.thirtymin.utils.DialogUtils

/**
 * @Description: 商家详情Presenter
 */
class MerchantDetailPresenter : BasePresenter<MerchantDetailActivity>() {
    /**
     * 获取商家详情
     */
    fun getMerchantDetails() {
        val map: MutableMap<String, Any> = mutableMapOf()
        // The !! throws if the view has no merchant id, so the activity must hold its id before
        // this is called.
        map.put("supplier_id", view.getMerchantId()!!)
        model.getMerchantDetailsData(encrypt(map), view).subscribeMultipleStatusLayoutIntactly(activity,
            view.getMultipleStatusLayout(), onSuccess = {
            if (it != null) {
                composeMerchantDetailsData(it)
            }
        })
    }

    /**
     * 装载商家详情数据
     */
    private fun composeMerchantDetailsData(it: MerchantDetailBean) {
        view.setMerchantShopCover(formatNullString(it.cover))
        view.setMerchantName(formatNullString(it.supplier_name))
        view.setMerchantServiceCount(resIdToString(R.string.service_count_colon) + formatNullString(it.order_count))
        // The rate is shown as a percent: a high_evaluate of 98 gives the favorable-rate label
        // followed by 98%.
        view.setMerchantFavorableRate(resIdToString(R.string.favorable_rate_colon) + formatNullString(it.high_evaluate) + "%")
        view.setMerchantOpenTime(resIdToString(R.string.open_time_colon) + formatNullString(it.entry_time))
        view.setMerchantIntro(formatNullString(it.intro))
        // Tabs are built only here, after a successful non-null response, so a failed or empty
        // load leaves them uninitialised.
        view.initTabLayoutViewPager()
    }

    /**
     * 咨询商家
     */
    fun consultingMerchant() {
        DialogUtils.showContactMerchantDialog(activity, null,
            true) { usePhone: String ->
            val map: MutableMap<String, Any> = mutableMapOf()
            // The dialog callback reads the merchant id again at the moment the phone is entered,
            // and its !! throws the same way if it is missing.
            map.put("supplier_id", view.getMerchantId()!!)
            map.put("mobile", usePhone)
            model.consultMerchant(encrypt(map), view).subscribeLoading(activity, onSuccess = {
                if (it != null) {
                    GlobalUtils.startToDial(context, formatNullString(it.telX))
                }
            })
        }
    }
}
