/*
 * Pages through a merchant's massagist list for MerchantDetailMassagistFragment.
 * getMerchantDetailsMassagistData adds the cached location's city id, latitude and longitude to
 * the merchant id and page number, and asks for ten rows per page. It picks a subscriber by
 * request type: 2000 is the first load, 3000 a pull-to-refresh and 4000 a load-more. Each success
 * path goes through composeMerchantDetailsMassagistData, which applies the same replace, append
 * and end-of-loading rules as the evaluation child presenter.
 */
package com.bradano.thirtymin.ui.home.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.showToast
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeComplexLayout
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.home.bean.MerchantDetailMassagistBean
import com.bradano.thirtymin.ui.home.fragment.MerchantDetailMassagistFragment
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

/**
 * @Description: 商家详情 技师 Presenter
 */
class MerchantDetailsMassagistPresenter : BasePresenter<MerchantDetailMassagistFragment>() {
    /**
     * 获取商家详情技师数据
     */
    fun getMerchantDetailsMassagistData(requestType: Int) {
        // locationData may be null. In that case the safe calls pass null to formatNullString for
        // all three values, and the request is still sent.
        val locationBean = KVCacheUtils.locationData
        val cityId = formatNullString(locationBean?.cityId)
        val latitude = formatNullString(locationBean?.latitude)
        val longitude = formatNullString(locationBean?.longitude)
        val swipeRefreshLayout = view.swipeRefreshLayout
        val adapter = view.massagistAdapter
        val map: MutableMap<String, Any> = mutableMapOf()
        // merchantId is used without !!. This compiles only because the map's values are non-null
        // Any, so the view's property must be a non-null type.
        map.put("supplier_id", view.merchantId)
        map.put("city_id", cityId)
        map.put("lat", latitude)
        map.put("lng", longitude)
        map.put("page", view.page.toString())
        map.put("page_size", "10")
        val observable = model.getMerchantDetailsMassagistData(encrypt(map), view)
        // Other request types match no branch and leave the observable unsubscribed.
        when (requestType) {
            // 首次加载
            2000 -> {
                observable.subscribeComplexLayout(activity, swipeRefreshLayout, view.multipleStatusLayout, onSuccess = {
                    if (it != null) {
                        composeMerchantDetailsMassagistData(it)
                    }
                })
            }

            // 下拉刷新
            3000 -> {
                observable.subscribeSwipeRefreshLayoutRefresh(activity, swipeRefreshLayout, onSuccess = {
                    if (it != null) {
                        composeMerchantDetailsMassagistData(it)
                    }
                })
            }

            // 加载更多
            4000 -> {
                observable.subscribeLoadMore(activity, adapter, {
                    if (it != null){
                        composeMerchantDetailsMassagistData(it)
                    }
                }) { _, errorMsg ->
                    errorMsg.showToast()
                    // On a failed page, the error is toasted and setPageSubtract is called on the
                    // view, whose page value the next request reads.
                    view.setPageSubtract()
                }
            }
        }
    }

    /**
     * 装载商家详情技师数据
     */
    private fun composeMerchantDetailsMassagistData(it: MerchantDetailMassagistBean) {
        val page = view.page
        val adapter = view.massagistAdapter
        // A missing pager counts as one page, so a first page that has rows also ends loading.
        val allPage = if (it.pager != null) it.pager.page_count.toInt() else 1
        val lists = it.lists
        if (lists == null || lists.isEmpty()) {
            if (page == 1) {
                // An empty first page shows the no-massagist empty view instead of ending loading.
                RecyclerViewAdapterUtils.addImageEmptyView(context, adapter, null, R.string.no_massagist)
            } else {
                adapter.loadMoreModule.loadMoreEnd(false)
            }
        } else {
            if (page == 1) {
                // Rows go to the adapter as received, without the filterNotNull step that the
                // evaluation list applies.
                adapter.setList(lists)
                if (page == allPage) {
                    adapter.loadMoreModule.loadMoreEnd(true)
                }
            } else {
                adapter.addData(lists)
                if (page == allPage) {
                    adapter.loadMoreModule.loadMoreEnd(false)
                }
            }
        }
    }
}
