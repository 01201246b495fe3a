/*
 * Exposes a wallet screen's balance and settlement balance setters and a paged transaction list
 * (refresh widget, adapter, page number, setPageSubtract), with two status layouts.
 */
package com.bradano.thirtymin.ui.mine.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.mine.adapter.TransactionRecordAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface WalletView {
    fun getSwipeRefreshLayout(): SwipeRefreshLayout

    /**
     * Separate from getMultipleStatusLayout, so a caller must pick which of the two layouts a
     * state change targets.
     */
    fun getSuperMultipleStatusLayout(): MultipleStatusLayout

    fun setBalance(balance: String?)

    fun getMultipleStatusLayout(): MultipleStatusLayout

    fun getTransactionRecordAdapter():TransactionRecordAdapter

    fun getPage():Int

    fun setPageSubtract()

    fun setSettlementBalance(balance: String?)
}
