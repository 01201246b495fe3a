/*
 * Callback for a category's FAQ list, which may arrive as null.
 */
package com.bradano.thirtymin.businessmodule.faq.view

import com.bradano.thirtymin.businessmodule.faq.model.bean.FAQSearchAndAllDataBean
import com.bradano.thirtymin.businessmodule.base.BaseView

interface FAQALLDataView : BaseView {
    fun questionAllData(bean: FAQSearchAndAllDataBean?)
}
