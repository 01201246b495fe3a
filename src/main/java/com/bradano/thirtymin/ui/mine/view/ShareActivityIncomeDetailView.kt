package com.bradano.thirtymin.ui.mine.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.mine.adapter.ShareActivityIncomeDetailListAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 * Exposes a paged income list (refresh widget, adapter, page number, setPageSubtract) and setters
 * for total, monthly and weekly income, with two status layouts.
 */
interface ShareActivityIncomeDetailView {
    fun getSwipeRefreshLayout(): SwipeRefreshLayout

    fun getMultipleStatusLayout(): MultipleStatusLayout

    fun setPageSubtract()

    fun getPage(): Int

    fun getShareActivityIncomeDetailListAdapter(): ShareActivityIncomeDetailListAdapter

    /**
     * Only the total takes a CharSequence, so it can carry styled text such as a Spannable; the
     * period setters take plain, non-null Strings.
     */
    fun setTotalIncome(income: CharSequence)

    fun setLastMonthIncome(income: String)

    fun setThisMonthIncome(income: String)

    fun setLastWeekIncome(income: String)

    fun setThisWeekIncome(income: String)

    /**
     * A second MultipleStatusLayout accessor, distinct from getMultipleStatusLayout, so the list's
     * state can be set apart from the other one.
     */
    fun getMultipleStatusLayoutList():MultipleStatusLayout
}
