/*
 * Fills WalletActivity with balances and a paged list of transactions. getWalletData shows the
 * balances and, only after they succeed, requests the first transaction page.
 * getTransactionRecordData serves the first load, pull-to-refresh and load-more through different
 * subscribers, and all of them feed composeTransactionRecordData. The page number lives on the
 * view, which is read both for each request and for deciding whether to replace or append rows.
 */
package com.bradano.thirtymin.ui.mine.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.showToast
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.mine.activity.WalletActivity
import com.bradano.thirtymin.ui.mine.bean.TransactionRecordBean
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

class WalletPresenter : BasePresenter<WalletActivity>() {
    //获取钱包数据
    fun getWalletData() {
        val map = mutableMapOf<String, String?>()
        map["user_id"] = AppApplication.userId
        model.getWalletData(map.encrypt(), view).subscribeMultipleStatusLayoutIntactly(
            activity,
            view.getSuperMultipleStatusLayout(),
            onSuccess = {
                it?.let {
                    with(view) {
                        // The balance is coin with a fixed character in front of it. The
                        // settlement line is a string resource followed by clearing_amount.
                        setBalance("\uffe5" + it.coin.formatNullString())
                        setSettlementBalance(
                            resIdToString(R.string.settlement_balance_colon)
                                    + it.clearing_amount.formatNullString()
                        )
                    }
                    // The list request is chained here, so a failed wallet request leaves the
                    // transaction list unloaded.
                    getTransactionRecordData(2000)
                }
            })
    }

    //获取交易记录数据
    fun getTransactionRecordData(requestType: Int) {
        val map = mutableMapOf<String, String?>()
        map["user_id"] = AppApplication.userId
        // The page is read from the view at call time, and page_size is fixed at 20 rows.
        map["page"] = view.getPage().toString()
        map["page_size"] = "20"
        val transactionRecordData = model.getTransactionRecordData(map.encrypt(), view)
        // 2000 uses the inner status layout with a 50L argument, 3000 the swipe-refresh layout and
        // 4000 the adapter's load-more. Other values never subscribe.
        when (requestType) {
            2000 -> transactionRecordData.subscribeMultipleStatusLayoutIntactly(
                activity, view.getMultipleStatusLayout(), 50L,
                onSuccess = {
                    it?.let {
                        composeTransactionRecordData(it)
                    }
                })

            3000 -> transactionRecordData.subscribeSwipeRefreshLayoutRefresh(
                activity, view.getSwipeRefreshLayout(),
                onSuccess = {
                    it?.let {
                        composeTransactionRecordData(it)
                    }
                })

            4000 -> transactionRecordData.subscribeLoadMore(
                activity, view.getTransactionRecordAdapter(),
                onSuccess = { it ->
                    it?.let {
                        composeTransactionRecordData(it)
                    }
                }, onFailed = { _, msg ->
                    msg.showToast()
                    view.setPageSubtract()
                })
        }
    }

    //处理交易记录数据
    private fun composeTransactionRecordData(data: TransactionRecordBean) {
        val list = data.lists
        val adapter = view.getTransactionRecordAdapter()
        val page = view.getPage()
        var totalPage = 1
        if (data.pager != null) {
            // Without a pager, totalPage stays 1, so the first page counts as the last.
            totalPage = data.pager.page_count.toInt()
        }
        // Example with page_count 3: page 1 replaces the rows and leaves load-more active, page 2
        // appends, and page 3 appends and calls loadMoreEnd(false). With page_count 1, page 1
        // calls loadMoreEnd(true), which in BaseRecyclerViewAdapterHelper hides the end footer.
        if (list != null && list.isNotEmpty()) {
            if (page == 1) {
                adapter.setList(list)
                if (page == totalPage) {
                    adapter.loadMoreModule.loadMoreEnd(true)
                }
            } else {
                adapter.addData(list)
                if (page == totalPage) {
                    adapter.loadMoreModule.loadMoreEnd(false)
                }
            }
        } else {
            // An empty first page shows the image empty view with the no_transaction_record text.
            // An empty later page only ends load-more.
            if (page == 1) {
                RecyclerViewAdapterUtils.addImageEmptyView(
                    context,
                    adapter,
                    textId = R.string.no_transaction_record
                )
            } else {
                adapter.loadMoreModule.loadMoreEnd(false)
            }
        }
    }
}
