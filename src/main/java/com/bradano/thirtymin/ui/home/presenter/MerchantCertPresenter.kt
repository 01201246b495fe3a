/*
 * Shows a merchant's qualification images by reusing the merchant detail request with only
 * supplier_id. On success, composeMerchantCertData builds the list: a business license card when
 * license is non-empty, then one card per ident entry in server order. It then replaces the
 * adapter's contents with that list.
 */
package com.bradano.thirtymin.ui.home.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.home.activity.MerchantCertActivity
import com.bradano.thirtymin.ui.home.bean.CertItemBean
import com.bradano.thirtymin.ui.home.bean.MerchantDetailBean

class MerchantCertPresenter: BasePresenter<MerchantCertActivity>() {

    // 获取商家资质界面数据
    fun getMerchantCertData() {
        // 请求参数
        val signParams = mutableMapOf("supplier_id" to view.getMerchantId())
        model.getMerchantDetailsData(encrypt(signParams), view).subscribeMultipleStatusLayoutIntactly(
            activity, view.getMultipleStatusLayout()
        , onSuccess = { bean -> bean?.let { composeMerchantCertData(it) } })
    }

    // 组装商家资质数据
    private fun composeMerchantCertData(bean: MerchantDetailBean) {
        view.getCertAdapter().let {
            val list = ArrayList<CertItemBean>()
            if ( !bean.license.isNullOrEmpty() ) {
                list.add(CertItemBean(resIdToString(R.string.business_license), formatNullString(bean.license)))
            }
            // A null ident list or null entries are tolerated: each entry becomes a card whose
            // name and url pass through formatNullString.
            bean.ident?.let { identList ->
                if (identList.isNotEmpty()) {
                    for ( certBean in identList ) {
                        list.add(CertItemBean(formatNullString(certBean?.name), formatNullString(certBean?.url)))
                    }
                }
            }
            // Setting the list even when it is empty clears any earlier cards.
            it.setList(
                list
            )
        }
    }

}
