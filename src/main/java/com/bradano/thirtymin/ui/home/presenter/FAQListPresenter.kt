/*
 * Loads the FAQ list for one category, using the id taken from the view, and hands the lists to
 * the list adapter. The multiple-status layout subscriber covers loading and failure.
 */
package com.bradano.thirtymin.ui.home.presenter

import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.home.activity.FAQListActivity
import com.bradano.thirtymin.ui.home.bean.FAQListBean

class FAQListPresenter: BasePresenter<FAQListActivity>() {

    fun getFAQListData() {
        val params = mutableMapOf<String, Any>()
        params["show_device"] = "1"
        params["cate_id"] = view.getId()
        model.getFAQListData(
            params.encrypt(), view
        ).subscribeMultipleStatusLayoutIntactly(
            activity, view.getMultipleStatusLayout(), onSuccess = { bean: FAQListBean? ->
                bean?.let {
                    // A null bean leaves the adapter's current list untouched.
                    view.getFAQListAdapter().setList(it.lists)
                }
            }
        )
    }
}
