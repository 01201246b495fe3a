/*
 * Paged list contract with pull-to-refresh, a status layout and a GoldMedalMassagistAdapter.
 */
package com.bradano.thirtymin.ui.home.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.home.adapter.GoldMedalMassagistAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface GoldMedalMassagistView {

    val swipeRefreshLayout: SwipeRefreshLayout

    val multipleStatusLayout: MultipleStatusLayout

    val massagistAdapter: GoldMedalMassagistAdapter

    /**
     * page is read-only through this interface, so setPageSubtract is the only member callers have
     * for changing it.
     */
    val page: Int

    fun setPageSubtract()
}
