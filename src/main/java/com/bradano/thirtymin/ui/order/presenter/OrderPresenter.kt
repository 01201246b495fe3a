/*
 * Drives the order list screen by building encrypted parameter maps, calling the model and routing
 * each result through one of the subscription helpers into the view's adapter. getOrderData reads
 * the status type and page number from the view, and composeOrderData then replaces the list,
 * appends to it, shows an empty view or ends load-more. Delete, contact, start and finish each go
 * through a dialog before calling the model. Start and finish then post a refresh event and call
 * refreshData. The page counter lives in the view, so the presenter and the view must move it in
 * step.
 */
package com.bradano.thirtymin.ui.order.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.sendMessageEvent
import com.bradano.common.extension.showToast
import com.bradano.common.utils.GlobalUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.event.RefreshMineDataMessageEvent
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeComplexLayout
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.order.bean.OrderBean
import com.bradano.thirtymin.ui.order.fragment.OrderListFragment
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

class OrderPresenter:BasePresenter<OrderListFragment>() {

    //订单列表
    // requestType: 1000 default, 2000 complex layout, 3000 swipe refresh, 4000 load more
    fun getOrderData(requestType:Int){
        val paramMap = mutableMapOf<String, String>()
        paramMap["user_id"] = AppApplication.getUserId()
        paramMap["status"] = view.getType().toString()
        paramMap["page"] = view.getPage().toString()
        // Each request asks for ten orders, and the pager's page_count in the reply tells
        // composeOrderData when the last page has arrived.
        paramMap["page_size"] = "10"
        val observable = model.getOrderData(paramMap.encrypt(), view)
        when(requestType){
            1000->observable.subscribeDefault(activity,{it?.let { it1 -> composeOrderData(it1) } })
            2000->observable.subscribeComplexLayout(activity,view.getSwipeRefreshLayout(),view.getMultipleStatusLayout(),onSuccess = {
                it?.let { it1 -> composeOrderData(it1) }
            })
            3000->observable.subscribeSwipeRefreshLayoutRefresh(activity,view.getSwipeRefreshLayout(),onSuccess = {it?.let { it1 -> composeOrderData(it1) } })
            // Only the load-more path steps the view's page counter back by one on failure, after
            // the toast.
            4000->observable.subscribeLoadMore(activity,view.getOrderAdapter(),{it?.let { it1 -> composeOrderData(it1) } },{_,msg->
                msg.showToast()
                view.setPageSubtract()
            })
        }
    }

    private fun composeOrderData(bean:OrderBean){
        val list = bean.lists
        val orderAdapter = view.getOrderAdapter()
        val page = view.getPage()
        // When the reply has no pager, count stays 1, so page 1 is treated as the last page.
        var count = 1
        bean.pager?.let {
            count = it.page_count.toInt()
        }
        if (!list.isNullOrEmpty()) {
            // With page_count 3, page 1 replaces the list and leaves load-more open, page 2
            // appends, and page 3 appends and calls loadMoreEnd(false). A single-page result calls
            // loadMoreEnd(true) instead.
            if (page == 1) {
                orderAdapter.setList(list)
                if (page == count) {
                    orderAdapter.loadMoreModule.loadMoreEnd(true)
                }
            } else {
                orderAdapter.addData(list)
                if (page == count) {
                    orderAdapter.loadMoreModule.loadMoreEnd(false)
                }
            }
        } else {
            // An empty first page shows the no-order image view, while an empty later page just
            // ends load-more.
            if (page == 1) {
                RecyclerViewAdapterUtils.addImageEmptyView(
                    context,
                    orderAdapter,
                    textId = R.string.no_order
                )
            } else {
                orderAdapter.loadMoreModule.loadMoreEnd(false)
            }
        }
    }

    //删除订单
    fun deleteOrder(position:Int){
        val orderAdapter = view.getOrderAdapter()
        // The position must index an item that is an OrderBean.ListBean, or the lookup or the cast
        // throws before the dialog opens.
        val orderBean = orderAdapter.data[position] as OrderBean.ListBean
        DialogUtils.showNormalDialog(
            context, R.string.delete_order_tips.resIdToString(),
            okClick = {
                val paramMap = mutableMapOf<String, String>()
                paramMap["user_id"] = AppApplication.getUserId()
                paramMap["user_type"] = "0" //0用户
                paramMap["order_id"] = orderBean.order_id.formatNullString()
                model.deleteOrder(paramMap.encrypt(),view).subscribeLoading(activity,
                    onSuccess = {
                        orderAdapter.removeAt(position)
                    },
                    onFailed = {_,msg->
                        DialogUtils.showErrorDialog(activity, msg)
                    }
                )
            }
        )
    }

    //联系商家
    fun contactMerchant(contactPhone:String,orderId:String){
        // The dialog's callback supplies the user's phone, and the server returns a separate
        // number that is dialed instead of contactPhone.
        DialogUtils.showContactMerchantDialog(activity,contactPhone,callBack = {phone->
            val paramMap = mutableMapOf<String, String>()
            paramMap["user_phone"] = phone
            paramMap["order_id"] = orderId
            model.getVirtualPhone(paramMap.encrypt(),view).subscribeLoading(
                activity,
                onSuccess = {
                    val privacyNumberBean = it
                    privacyNumberBean?.let {
                        // A null reply dials nothing.
                        GlobalUtils.startToDial(context, it.telX)
                    }
                },
                onFailed = { _, msg ->
                    DialogUtils.showErrorDialog(activity, msg)
                }
            )
        })
    }

    //开始服务
    fun startService(orderId:String){
        DialogUtils.showNormalDialog(context,R.string.start_service_tips.resIdToString(),
            okClick = {
                val paramMap = mutableMapOf<String, String>()
                paramMap["user_id"] = AppApplication.getUserId()
                paramMap["order_id"] = orderId
                model.startService(paramMap.encrypt(),view).subscribeLoading(activity,onSuccess = {
                    R.string.start_service_success.resIdToString().showToast()
                    RefreshMineDataMessageEvent().sendMessageEvent()
                    refreshData()
                },onFailed = {_,msg->
                    DialogUtils.showErrorDialog(activity, msg)
                })
            }
        )
    }

    //完成服务
    fun finishService(orderId:String){
        // Unlike startService, success here shows no toast and only posts the event and reloads.
        DialogUtils.showNormalDialog(context,"是否确定完成服务？",
            okClick = {
                val paramMap = mutableMapOf<String, String>()
                paramMap["user_id"] = AppApplication.getUserId()
                paramMap["order_id"] = orderId
                model.finishService(paramMap.encrypt(),view).subscribeLoading(activity,onSuccess = {
                    RefreshMineDataMessageEvent().sendMessageEvent()
                    refreshData()
                },onFailed = {_,msg -> DialogUtils.showErrorDialog(activity, msg)})
            }
        )
    }

    fun refreshData() {
        // This steps the view back to page 1 and reloads through the default subscription, using the view's current type.
        while (view.getPage() > 1) {
            // Each call must lower getPage by one, or the loop never ends; from page 4 it runs
            // three times.
            view.setPageSubtract()
        }
        getOrderData(1000)
    }
}
