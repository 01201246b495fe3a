/*
 * Pairs a Baidu map PoiInfo with a selection flag, unselected by default.
 */
package com.bradano.thirtymin.ui.home.bean

import com.baidu.mapapi.search.core.PoiInfo

data class PoiInfoBean(
    val poiInfo: PoiInfo,
    val selected: Boolean = false
)
