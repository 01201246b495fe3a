/*
 * A single callback delivers the massagist sign data to the screen, and the value can be null.
 */
package com.bradano.thirtymin.businessmodule.home.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.home.model.bean.HomeMassagistSignBean

interface HomeMassagistSignView : BaseView {

    fun getHomeMassagistSign(data: HomeMassagistSignBean?)
}
