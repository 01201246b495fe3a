/*
 * Loads one category of massagists for a home fragment page by page and fills its adapter.
 * getHomeMassagistData sends the fragment's type as cate_id along with the cached location and
 * page. The requestType decides how the result is subscribed: plain, delayed with 650 or 350, or
 * as load-more. composeHomeMassagistData updates the adapter and, for the two delayed types, posts
 * a HomeMassagistRefreshFinishMessageEvent. The delayed error handlers post the same event, so it
 * goes out whether the request fails or succeeds with data.
 */
package com.bradano.thirtymin.ui.home.presenter

import android.view.LayoutInflater
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.sendMessageEvent
import com.bradano.common.extension.showToast
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.databinding.RecyclerViewHomeMassagistEmptyViewBinding
import com.bradano.thirtymin.databinding.RecyclerViewHomeMassagistGoldMedalEmptyViewBinding
import com.bradano.thirtymin.event.HomeMassagistRefreshFinishMessageEvent
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.network.subscribe.subscribeDefaultDelay
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.ui.home.bean.HomeMassagistBean
import com.bradano.thirtymin.ui.home.fragment.HomeMassagistFragment
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils
import kotlin.collections.mutableMapOf

class HomeMassagistPresenter: BasePresenter<HomeMassagistFragment>() {

    fun getHomeMassagistData(requestType: Int) {
        val location = KVCacheUtils.locationData
        val map = mutableMapOf<String, String>()
        // view.type is sent as a string here but is also parsed as an Int to compare with
        // view.pagePosition, so it is expected to hold a numeric category id.
        map["cate_id"] = view.type
        map["city_id"] = location?.cityId.formatNullString()
        map["lat"] = location?.latitude.formatNullString()
        map["lng"] = location?.longitude.formatNullString()
        map["page"] = view.page.toString()
        // Twenty per page here, unlike the ten of the gold medal list.
        map["page_size"] = "20"
        val observable = model.getHomeMassagistData(map.encrypt(), view)
        // the request type selects how the result is subscribed and shown
        when(requestType) {
            1000 -> {
                observable.subscribeDefault(activity, onSuccess = {
                    if (it != null) {
                        composeHomeMassagistData(it, requestType)
                    }
                })
            }
            2000 -> {
                // Types 2000 and 3000 differ only in the delay passed to subscribeDefaultDelay:
                // 650 here, 350 below.
                observable.subscribeDefaultDelay(activity, 650L, {
                    if (it != null) {
                        composeHomeMassagistData(it, requestType)
                    }
                },{ code, msg ->
                    msg.showToast()
                    // On error the finish event is posted only if this fragment's category equals
                    // the current page position. If type is not numeric, toInt throws, and the
                    // catch logs the error and posts the event anyway.
                    try {
                        if (view.type.toInt() == view.pagePosition) {
                            HomeMassagistRefreshFinishMessageEvent().sendMessageEvent()
                        }
                    } catch (e: Exception) {
                        LogUtils.e("数字转换异常 = $e")
                        HomeMassagistRefreshFinishMessageEvent().sendMessageEvent()
                    }
                })
            }
            3000 -> {
                observable.subscribeDefaultDelay(activity, 350L, {
                    if (it != null) {
                        composeHomeMassagistData(it, requestType)
                    }
                },{ code, msg ->
                    msg.showToast()
                    try {
                        if (view.type.toInt() == view.pagePosition) {
                            HomeMassagistRefreshFinishMessageEvent().sendMessageEvent()
                        }
                    } catch (e: Exception) {
                        LogUtils.e("数字转换异常 = $e")
                        HomeMassagistRefreshFinishMessageEvent().sendMessageEvent()
                    }
                })
            }
            4000 -> {
                observable.subscribeLoadMore(activity, view.homeMassagistAdapter, {
                    if (it != null) {
                        composeHomeMassagistData(it, requestType)
                    }
                },{ code, msg ->
                    msg.showToast()
                    // A failed load-more shows the message and calls view.setPageSubtract; the
                    // page is not touched anywhere else in this presenter.
                    view.setPageSubtract()
                })
            }
            else -> {}
        }
    }

    /**
     * type is the requestType. It is used only at the end, to decide whether the refresh-finish
     * event is posted.
     */
    private fun composeHomeMassagistData(homeMassagistBean: HomeMassagistBean, type: Int) {
        val dataList = homeMassagistBean.lists
        val massagistAdapter = view.homeMassagistAdapter
        val page = view.page
        var pageCount = 1
        if (homeMassagistBean.pager != null) {
            // Without a pager, pageCount stays 1, so a non-empty first page ends load-more at
            // once.
            pageCount = homeMassagistBean.pager.page_count.toInt()
        }
        if (dataList == null || dataList.isEmpty()) {
            if (page == 1) {
                // Category "4" gets its own empty layout and every other category shares the
                // generic one. Both are inflated fresh on each empty first page.
                val binding = if ("4" == view.type) {
                    RecyclerViewHomeMassagistGoldMedalEmptyViewBinding.inflate(LayoutInflater.from(context)).root
                } else {
                    RecyclerViewHomeMassagistEmptyViewBinding.inflate(LayoutInflater.from(context)).root
                }
                RecyclerViewAdapterUtils.addImageEmptyView(context, massagistAdapter, binding)
            } else {
                // An empty later page only stops load-more, passing false so the end footer stays
                // visible.
                massagistAdapter.loadMoreModule.loadMoreEnd(false)
            }
        } else {
            if (page == 1) {
                massagistAdapter.setList(dataList)
                if (page == pageCount) {
                    massagistAdapter.loadMoreModule.loadMoreEnd(true)
                }
            } else {
                massagistAdapter.addData(dataList)
                if (page == pageCount) {
                    massagistAdapter.loadMoreModule.loadMoreEnd(false)
                }
            }
        }
        // For 2000 and 3000 the event is posted after the adapter is updated, even on empty
        // results, and only by the fragment whose numeric type equals pagePosition. Example: type
        // "2" with pagePosition 2 posts it, and pagePosition 1 does not. Requests 1000 and 4000
        // never post it here.
        try {
            if (type == 2000 || type == 3000) {
                val cateId = view.type.toInt()
                if (cateId == view.pagePosition) {
                    HomeMassagistRefreshFinishMessageEvent().sendMessageEvent()
                }
            }
        } catch (e: Exception) {
            LogUtils.e("数字转换异常 = $e")
            HomeMassagistRefreshFinishMessageEvent().sendMessageEvent()
        }
    }

}
