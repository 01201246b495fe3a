/*
 * Loads one merchant's service list and shows it in MerchantDetailServiceFragment.
 * getMerchantDetailsServiceData sends the view's merchantId and the cached city id as encrypted
 * parameters, then picks a subscription by request type. Each subscription passes a non-null
 * result to composeMerchantDetailsServiceData, which either fills the adapter or shows an empty
 * view.
 */
package com.bradano.thirtymin.ui.home.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeComplexLayout
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.home.bean.MerchantDetailServiceBean
import com.bradano.thirtymin.ui.home.fragment.MerchantDetailServiceFragment
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

class MerchantDetailsServicePresenter : BasePresenter<MerchantDetailServiceFragment>() {

    /**
     * requestType 2000 binds both the swipe layout and the multiple-status layout; 3000 binds only
     * the swipe refresh; any other value builds the observable but never subscribes to it.
     */
    fun getMerchantDetailsServiceData(requestType: Int) {
        val locationData = KVCacheUtils.locationData
        val params = mutableMapOf(
            "supplier_id" to view.merchantId,
            "city_id" to formatNullString(locationData?.cityId)
        )
        model.getMerchantDetailsServiceData(encrypt(params), view).also { observable ->
            when (requestType) {
                2000 -> {
                    observable.subscribeComplexLayout(activity, view.swipeRefreshLayout, view.multipleStatusLayout, onSuccess = { t -> t?.let { composeMerchantDetailsServiceData(it) } })
                }
                3000 -> {
                    observable.subscribeSwipeRefreshLayoutRefresh(activity, view.swipeRefreshLayout, onSuccess = { t -> t?.let { composeMerchantDetailsServiceData(it) } })
                }
            }
        }
    }

    
    private fun composeMerchantDetailsServiceData(data: MerchantDetailServiceBean) {
        val serviceAdapter = view.serviceAdapter
        val list = data.lists
        // A null or empty list adds an image empty view with the no_service_project text instead
        // of calling setList.
        if (list.isNullOrEmpty()) {
            RecyclerViewAdapterUtils.addImageEmptyView(context, serviceAdapter, textId = R.string.no_service_project)
        } else {
            serviceAdapter.setList(list)
        }
    }

}
