/*
 * Sign-in list contract with pull-to-refresh, a status layout and a MassagistSignInAdapter. It
 * also reports the city id and the current page, and setPageSubtract is its only page-changing
 * member.
 */
package com.bradano.thirtymin.ui.home.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.home.adapter.MassagistSignInAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface MassagistSignInView {
    val swipeRefreshLayout: SwipeRefreshLayout
    val multipleStatusLayout:MultipleStatusLayout
    val massagistSignInAdapter:MassagistSignInAdapter

    val cityId:String

    val page:Int

    fun setPageSubtract()
}
