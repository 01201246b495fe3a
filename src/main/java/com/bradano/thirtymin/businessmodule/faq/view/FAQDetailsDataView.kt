/*
 * Callback delivering one FAQ entry's details, which may be null, on top of BaseView.
 */
package com.bradano.thirtymin.businessmodule.faq.view

import com.bradano.thirtymin.businessmodule.faq.model.bean.FAQDetailsDataBean
import com.bradano.thirtymin.businessmodule.base.BaseView

interface FAQDetailsDataView : BaseView {
    fun questionDetailsData(bean: FAQDetailsDataBean?)
}
