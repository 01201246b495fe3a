/*
 * Loads a massage worker's qualification data and turns it into a name line plus a list of
 * certificate cards. getMassagistCertData puts the view's massage_id and a fixed v_code into an
 * encrypted request, and the multiple-status layout subscription drives the page state. A non-null
 * response is passed to composeMassagistCertData, which writes the name and replaces the
 * certificate adapter's whole list.
 */
package com.bradano.thirtymin.ui.home.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.home.activity.MassagistCertActivity
import com.bradano.thirtymin.ui.home.bean.CertItemBean
import com.bradano.thirtymin.ui.home.bean.MassagistCertBean

/**
 * Describe: 技师资质界面 Presenter
 */
class MassagistCertPresenter: BasePresenter<MassagistCertActivity>() {

    // 获取技师资质界面数据
    fun getMassagistCertData() {
        val signParams = mutableMapOf("massage_id" to view.getMassagistId(), "v_code" to "v2")
        // A null bean on success is ignored, so the name and list stay as they were.
        model.getMassagistCertData(encrypt(signParams), view).subscribeMultipleStatusLayoutIntactly(
            activity, view.getMultipleStatusLayout()
        , onSuccess = { bean -> bean?.let { composeMassagistCertData(it) } })
    }

    // 组装技师资质界面数据
    private fun composeMassagistCertData(bean: MassagistCertBean) {

        // 设置技师姓名
        view.setMassagistName("${resIdToString(R.string.name_colon)}${formatNullString(bean.massageInfo?.real_name)}")

        // 设置数据，资质证书、健康证、营业执照只有地址不为空时才显示
        val itemList = ArrayList<CertItemBean>()
        // Because of the safe call, a missing massageInfo makes the whole expression null, which
        // isNullOrEmpty treats as empty, so no card is added.
        if ( !bean.massageInfo?.cert_url.isNullOrEmpty() ) {
            itemList.add(
                CertItemBean(
                    formatNullString(bean.massageInfo?.cert_name),
                    formatNullString(bean.massageInfo?.cert_url),
                    formatNullString(bean.massageInfo?.cert_url_big)
                )
            )
        }
        if ( !bean.massageInfo?.health_url.isNullOrEmpty() ) {
            itemList.add(
                CertItemBean(
                    resIdToString(R.string.health_cert),
                    formatNullString(bean.massageInfo?.health_url),
                    formatNullString(bean.massageInfo?.health_url_big)
                )
            )
        }
        if ( !bean.massageInfo?.license_url.isNullOrEmpty() ) {
            itemList.add(
                CertItemBean(
                    resIdToString(R.string.business_license),
                    formatNullString(bean.massageInfo?.license_url),
                    formatNullString(bean.massageInfo?.license_url)
                )
            )
        }
        // setList replaces the list, so when all three URLs are empty the adapter ends up with
        // zero items rather than keeping old ones.
        view.getCertAdapter().setList(itemList)
    }

}
