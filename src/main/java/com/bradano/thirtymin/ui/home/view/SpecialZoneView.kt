/*
 * Special-zone list contract with pull-to-refresh, a status layout, an adapter and a page counter,
 * plus setBannerData, which takes a list of banner strings.
 */
package com.bradano.thirtymin.ui.home.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.home.adapter.SpecialZoneAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface SpecialZoneView {

    fun getSwipeRefreshLayout(): SwipeRefreshLayout
    fun getMultipleStatusLayout(): MultipleStatusLayout
    fun getSpecialZoneAdapter(): SpecialZoneAdapter
    fun getPage(): Int
    fun setPageSubtract()
    fun setBannerData(list:List<String>)
}
