/*
 * Loads wallet info and pages of transaction records for the wallet screen, sending signed
 * RequestMaps through WalletModel, keeping each subscription via addSubscribe, and forwarding a
 * failure's code and msg to view.onError.
 */
package com.bradano.thirtymin.businessmodule.wallet.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.wallet.activity.WalletActivity
import com.bradano.thirtymin.businessmodule.wallet.model.WalletModel
import com.bradano.thirtymin.businessmodule.wallet.model.bean.TransactionRecordBean

class WalletPresenter : BasePresenter<WalletActivity,WalletModel>() {
    //获取钱包信息
    public fun getWalletInfo(userId: String) {
        val map = RequestMap()
        map.put("user_id", userId)
        val subscribe = model.getWalletInfo(mContext,map.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe({
                       view.walletInfo(it)
            }, {
                val responeThrowable = it as ResponeThrowable
                view.onError(responeThrowable.code, responeThrowable.msg)
            })
        addSubscribe(subscribe)
    }

    //获取交易记录
    public fun getTransactionRecord(userId: String,page:Int) {
        val map = RequestMap()
        map.put("user_id", userId)
        map.put("page", page.toString())
        // Page size is fixed at 10; page is whatever the caller passes, converted to text.
        map.put("page_size", "10")
        val subscribe = model.getTransactionRecord(mContext,map.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe({
                disposeTransactionRecord(it)
            }, {
                val responeThrowable = it as ResponeThrowable
                view.onError(responeThrowable.code, responeThrowable.msg)
            })
        addSubscribe(subscribe)
    }

    /**
     * Records and page count are reported separately: a null or empty lists skips
     * transactionRecord, but a present pager still updates totalPage, e.g. a response with an
     * empty lists and a pager still calls totalPage with its page_count.
     */
    private fun disposeTransactionRecord(responseBean: TransactionRecordBean?) {
        if (responseBean == null) return
        val lists = responseBean.lists
        if (lists != null && !lists.isEmpty()) {
            view.transactionRecord(lists)
        }
        val pagerBean = responseBean.pager
        pagerBean?.let {
           view.totalPage(it.page_count)
        }

    }


}
