/*
 * Callbacks for an income details screen: separate nullable beans for the summary and the list,
 * plus onError carrying a code, message and requestType.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.view

import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.IncomeDetailsInfoBean
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.IncomeDetailsInfoListBean

interface IncomeDetailsInfoView {
    fun getIncomeDetailsInfo(bean: IncomeDetailsInfoBean?)
    fun getIncomeDetailsInfoList(bean: IncomeDetailsInfoListBean?)
    fun onError(code: Int, msg: String, requestType: Int)
}
