/*
 * Drives the FAQ home screen, which has a full list load and a keyword search that swaps the list
 * for a search results view. getFAQData fills the home adapter, and on failure it shows the
 * message and hides the whole page. searchFAQ hides the home list before the request and uses the
 * default subscriber, so the multiple-status layout is not involved. An empty or null result shows
 * a transparent empty-text view in the search adapter.
 */
package com.bradano.thirtymin.ui.home.presenter

import com.bradano.common.extension.gone
import com.bradano.common.extension.visible
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.home.activity.FAQHomeActivity
import com.bradano.thirtymin.ui.home.bean.FAQHomeBean
import com.bradano.thirtymin.ui.home.bean.FAQListBean
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

class FAQHomePresenter : BasePresenter<FAQHomeActivity>() {

    /**
     * 获取FAQ数据
     */
    fun getFAQData() {
        val params = mutableMapOf<String, Any>()
        params["show_device"] = "1"
        model.getFAQData(
            params.encrypt(), view
        ).subscribeMultipleStatusLayoutIntactly(
            activity, view.getMultipleStatusLayout(),
            onSuccess = { bean: FAQHomeBean? ->
                bean?.let {
                    view.getFAQHomeAdapter().setList(it.lists)
                }
            }
        , onFailed = { _: Int, msg: String ->
            // 网络请求失败显示失败弹窗并隐藏页面
            DialogUtils.showErrorDialog(activity, msg)
            view.getSuperView().gone()
        })
    }

    /**
     * 搜索FAQ
     */
    fun searchFAQ() {
        // The views are swapped before the request returns, so the search view shows even if the
        // call fails.
        view.getFAQRecyclerView().gone()
        view.getSearchFAQView().visible()
        val params = mutableMapOf<String, Any>()
        params["show_device"] = "1"
        params["keyword"] = view.getSearchText()
        model.getFAQListData(
            params.encrypt(), view
        ).subscribeDefault(
            activity
        , onSuccess = { bean: FAQListBean? ->
            val searchAdapter = view.getSearchAdapter()
            bean?.let {
                if (!it.lists.isNullOrEmpty()) {
                    searchAdapter.setList(it.lists)
                } else {
                    RecyclerViewAdapterUtils.addTextEmptyView(context, searchAdapter, R.string.no_related_problem_found,
                        backgroundId = R.color.transparent)
                }
            }
            if (bean == null) {
                RecyclerViewAdapterUtils.addTextEmptyView(context, searchAdapter, R.string.no_related_problem_found,
                    backgroundId = R.color.transparent)
            }
        })
    }
}
