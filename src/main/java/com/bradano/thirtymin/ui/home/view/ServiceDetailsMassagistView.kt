/*
 * Massagist list under a service: getters supply the service id, adapter, refresh layout and
 * status layout; there is no page counter, unlike several list contracts here.
 */
package com.bradano.thirtymin.ui.home.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.home.adapter.ServiceDetailMassagistAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface ServiceDetailsMassagistView {

    fun getMassagistAdapter(): ServiceDetailMassagistAdapter
    fun getServiceId(): String
    fun getSwipeRefreshLayout(): SwipeRefreshLayout
    fun getMultipleStatusLayout(): MultipleStatusLayout

}
