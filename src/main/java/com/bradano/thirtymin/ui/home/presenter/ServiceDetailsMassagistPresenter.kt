/*
 * Loads the massagists who can be booked for a service near the cached location and shows them in
 * the fragment's list. getServiceDetailMassagistData sends the city id, coordinates and service
 * id. Its requestType picks the subscriber: 2000 uses both the swipe-refresh and the
 * multiple-status layouts, and 3000 uses only the swipe-refresh layout. Any other value attaches
 * no subscriber. Both handled paths end in composeServiceDetailsMassagistData when the body is
 * non-null.
 */
package com.bradano.thirtymin.ui.home.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeComplexLayout
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.home.bean.ServiceDetailMassagistBean
import com.bradano.thirtymin.ui.home.fragment.ServiceDetailMassagistFragment
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

class ServiceDetailsMassagistPresenter : BasePresenter<ServiceDetailMassagistFragment>() {

    /**
     * 获取 服务详情 可预约按摩师数据
     */
    fun getServiceDetailMassagistData(requestType: Int) {
        // locationData may be null. Each of its fields is read with a null-safe call and then
        // passed through formatNullString.
        val locationData = KVCacheUtils.locationData
        val swipeRefreshLayout = view.getSwipeRefreshLayout()

        val params = mutableMapOf<String, String>().apply {
            put("city_id", formatNullString(locationData?.cityId))
            put("goods_id", view.getServiceId())
            put("lat", formatNullString(locationData?.latitude))
            put("lng", formatNullString(locationData?.longitude))
        }
        val observable = model.getServiceDetailMassagistData(encrypt(params), view)

        when (requestType) {
            2000 -> observable.subscribeComplexLayout(
                activity = activity,
                swipeRefreshLayout = swipeRefreshLayout,
                multipleStatusLayout = view.getMultipleStatusLayout(),
                onSuccess = {
                    it?.run { composeServiceDetailsMassagistData(this) }
                }
            )
            3000 -> observable.subscribeSwipeRefreshLayoutRefresh(
                activity = activity,
                swipeRefreshLayout = swipeRefreshLayout,
                onSuccess = {
                    it?.run { composeServiceDetailsMassagistData(this) }
                }
            )
        }
    }

    //组合数据 服务详情 可预约按摩师
    private fun composeServiceDetailsMassagistData(bean: ServiceDetailMassagistBean) {
        val massagistAdapter = view.getMassagistAdapter()

        val lists = bean.lists
        // A non-empty list replaces the adapter's data. A null or empty list does not call
        // setList; instead it adds an image empty view with the no_massagist text.
        if (!lists.isNullOrEmpty()) massagistAdapter.setList(lists)
        else RecyclerViewAdapterUtils.addImageEmptyView(
            context, massagistAdapter,
            textId = R.string.no_massagist
        )
    }
}
