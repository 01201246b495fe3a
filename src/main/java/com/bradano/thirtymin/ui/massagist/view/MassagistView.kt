/*
 * Declares what a massagist list screen must expose: its status layout, pull-to-refresh layout and
 * list adapter, plus the current filter choices (merchant, sort, type, sex, daytime fare type,
 * price bounds kept as strings, gold-medal flag) and the page number, all as read-only values. It
 * also takes in preferred merchants and clicks on filter items.
 */
package com.bradano.thirtymin.ui.massagist.view

import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.thirtymin.ui.massagist.adapter.MassagistAdapter
import com.bradano.thirtymin.ui.massagist.bean.MassagistPreferredMerchantBean
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface MassagistView {
    val multipleStatusLayout: MultipleStatusLayout
    val swipeRefreshLayout: SwipeRefreshLayout
    val massagistAdapter: MassagistAdapter
    val merchantId: String
    val sortType: String
    val massagistType: String
    val massagistSex: String
    val daytimeFareType: String
    val maxPrice: String
    val minPrice: String
    val page: Int

    //是否只要金牌技师。
    val openGoldMedalStatus: Boolean

    fun setPreferredMerchantList(preferredMerchantList: MutableList<MassagistPreferredMerchantBean>)

    fun onMassagistTypeItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    fun onMassagistSexItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    fun onMassagistDaytimeFareTypeItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    fun onMassagistPriceIntervalItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    /**
     * Because page is a val here, callers cannot set it directly; this is how it gets lowered.
     */
    fun setPageSubtract()
}
