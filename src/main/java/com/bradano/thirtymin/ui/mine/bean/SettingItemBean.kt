package com.bradano.thirtymin.ui.mine.bean

/**
 * @Package com.bradano.thirtymin.ui.mine.bean
 * @Description 设置item数据bean
 */
data class SettingItemBean(
    val title: String = "",
    val clazz: Class<*>? = null,
    val type: String = "",
    val webTitle: String = "",
    val webArticleId: String = "",
    var showVersionUpdateDialog: Boolean = false
)
