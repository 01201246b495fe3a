/*
 * One callback hands the implementing screen home massager data, which may be null.
 */
package com.bradano.thirtymin.businessmodule.home.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.home.model.bean.HomeMassagerBean

interface HomeMassagerView : BaseView {

    fun getHomeMassagerData(data: HomeMassagerBean?)
}
