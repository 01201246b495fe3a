/*
 * One callback passes the merchant list to the screen, and the value may be null.
 */
package com.bradano.thirtymin.businessmodule.home.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.home.model.bean.MerchantListBean

interface MerchantListView : BaseView {

    fun getMerchantList(data: MerchantListBean?)
}
