/*
 * Loads a paged list of massagists for the cached location and puts the results into the view's
 * adapter, picking one of four subscribe helpers from a request-type code. Both the request and
 * the result handling read view.page, so the page must stay the same while a request is in flight.
 * A separate tips request caches its result in dbzTipsBean, which either sets the view's title or
 * feeds the tips dialog. showDbzTipsDialog and getRealHighQualityMassagistTipsData call each
 * other, and the againLoadData flag limits that loop to one refetch.
 */
package com.bradano.thirtymin.ui.home.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.showToast
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeComplexLayout
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.home.activity.RealHighQualityMassagistActivity
import com.bradano.thirtymin.ui.home.bean.DbzTipsBean
import com.bradano.thirtymin.ui.massagist.bean.MassagistBean
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

class RealHighQualityMassagistPresenter : BasePresenter<RealHighQualityMassagistActivity>() {

    private var dbzTipsBean: DbzTipsBean? = null

    /**
     * 1000;//默认请求
     * 2000;//复杂布局
     * 3000;//刷新
     * 4000;//加载更多
     */
    fun getRealHighQualityMassagistData(requestType: Int) {
        // Cached location fields may be null, so each one goes through formatNullString to keep
        // the map's values as non-null strings.
        val map = mutableMapOf<String, String>()
        val locationData = KVCacheUtils.locationData
        map["lat"] = locationData?.latitude.formatNullString()
        map["lng"] = locationData?.longitude.formatNullString()
        map["city_id"] = locationData?.cityId.formatNullString()
        map["page"] = view.page.toString()//页码
        map["page_size"] = "10"//每页条数
        val encrypt = encrypt(map)
        val observable = model.getRealHighQualityMassagistData(encrypt, view)
        // A requestType other than the four codes matches no branch, so the observable is never
        // subscribed and no result is handled.
        when (requestType) {
            1000 -> observable.subscribeDefault(activity, {
                it?.apply {
                    composeRealHighQualityMassagistData(this)
                }
            })
            2000 -> observable.subscribeComplexLayout(
                activity,
                view.swipeRefreshLayout,
                view.multipleStatusLayout,
                onSuccess = {
                    it?.apply {
                        composeRealHighQualityMassagistData(this)
                    }
                })
            3000 -> observable.subscribeSwipeRefreshLayoutRefresh(
                activity,
                view.swipeRefreshLayout,
                onSuccess = {
                    it?.apply {
                        composeRealHighQualityMassagistData(this)
                    }
                })
            4000 -> observable.subscribeLoadMore(
                activity,
                view.massagistAdapter,
                onSuccess = {
                    it?.apply {
                        composeRealHighQualityMassagistData(this)
                    }
                },
                onFailed = { _, it ->
                    it.showToast()
                    view.setPageSubtract()
                }
            )
        }
    }

    /**
     * The view's page decides whether results replace or extend the list. For example, page 1 of 1
     * calls setList and then loadMoreEnd(true), and page 3 of 3 calls addData and then
     * loadMoreEnd().
     */
    private fun composeRealHighQualityMassagistData(it: MassagistBean) {
        val mutableList = it.lists
        val adapter = view.massagistAdapter
        val page = view.page
        // If pager or page_count is missing, the total is taken as 1, so page 1 is also treated as
        // the last page.
        val totalPage = it.pager?.page_count?.toInt() ?: 1//总页数
        //页码等于1的时候为下拉刷新   大于1的时候为加载更多
        if (!mutableList.isNullOrEmpty()) {
            if (page == 1) {
                adapter.setList(mutableList)
                if (page == totalPage) {
                    // In the adapter's load-more module, true hides the end footer, so a list with
                    // only one page shows no "no more data" row.
                    adapter.loadMoreModule.loadMoreEnd(true)
                }
            } else {
                adapter.addData(mutableList)
                if (page == totalPage) {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }
        } else {
            // An empty first page shows the empty-state image. An empty later page only stops
            // further loading.
            if (page == 1) {
                RecyclerViewAdapterUtils.addImageEmptyView(
                    context,
                    adapter,
                    textId = R.string.no_dbz_massagist
                )
            } else {
                adapter.loadMoreModule.loadMoreEnd()
            }
        }
    }

    /**
     * 获取tips内容
     */
    fun getRealHighQualityMassagistTipsData(show: Boolean = false) {
        val observable = model.getRealHighQualityMassagistTipsData(view)
        // This path is taken from showDbzTipsDialog. It shows a loading indicator, then reopens
        // the dialog with againLoadData set to true.
        if (show) {
            observable.subscribeLoading(
                activity,
                onSuccess = {
                    dbzTipsBean = it
                    showDbzTipsDialog(true)
                },
            )
        } else {
            // This quiet path only caches the bean and sets the title, and it ignores any failure.
            observable.subscribeDefault(
                activity,
                onSuccess = {
                    dbzTipsBean = it
                    view.setDbzTitle(dbzTipsBean?.title.formatNullString())
                },
                onFailed = { _, _ ->

                }
            )
        }
    }

    /**
     * 展示小贴士弹窗
     */
    fun showDbzTipsDialog(againLoadData: Boolean = false) {
        // A missing bean, or one whose list is empty, starts one refetch. After that refetch,
        // againLoadData is true, so a second miss shows the failure toast instead of requesting
        // again without end.
        if (dbzTipsBean == null) {
            if (againLoadData) {
                R.string.get_failed.resIdToString().showToast()
            } else {
                getRealHighQualityMassagistTipsData(true)
            }
        } else {
            // A bean whose lists field is null or empty counts the same as no bean, because the
            // dialog needs at least one tip.
            val tipsData = dbzTipsBean?.lists
            if (!tipsData.isNullOrEmpty()) {
                DialogUtils.showDbzDialog(context, tipsData)
            } else {
                if (againLoadData) {
                    R.string.get_failed.resIdToString().showToast()
                } else {
                    getRealHighQualityMassagistTipsData(true)
                }
            }
        }
    }
}
