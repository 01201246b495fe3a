/*
 * Massagist list contract that exposes a type, a pager position, the current page and an adapter,
 * with setPageSubtract as its only page-changing call.
 */
package com.bradano.thirtymin.ui.home.view

import com.bradano.thirtymin.ui.home.adapter.HomeMassagistAdapter

/**
 * 首页-按摩师
 */
interface HomeMassagistView {

    fun setPageSubtract()

    val type: String

    val homeMassagistAdapter: HomeMassagistAdapter

    val page: Int

    val pagePosition: Int
}
