/*
 * Callbacks for the FAQ overview and for keyword search results. Both beans are nullable, and
 * search reuses the category-list bean type.
 */
package com.bradano.thirtymin.businessmodule.faq.view

import com.bradano.thirtymin.businessmodule.faq.model.bean.FAQDataBean
import com.bradano.thirtymin.businessmodule.faq.model.bean.FAQSearchAndAllDataBean
import com.bradano.thirtymin.businessmodule.base.BaseView

interface FAQDataView : BaseView {
    fun questionData(bean: FAQDataBean?)

    fun searchResult(bean: FAQSearchAndAllDataBean?)
}
