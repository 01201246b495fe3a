/*
 * Callback contract for the wallet screen: it receives the wallet info, which may be null, a page
 * of transaction records and the total page count as a string.
 */
package com.bradano.thirtymin.businessmodule.wallet.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.wallet.model.bean.TransactionRecordItemBean
import com.bradano.thirtymin.businessmodule.wallet.model.bean.WalletBean

interface WalletView : BaseView {
    fun walletInfo(bean: WalletBean?)
    fun transactionRecord(bean: List<TransactionRecordItemBean>)
    fun totalPage(totalPage: String)
}
