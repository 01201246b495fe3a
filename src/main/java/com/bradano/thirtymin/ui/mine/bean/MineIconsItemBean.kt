package com.bradano.thirtymin.ui.mine.bean

/**
 * 我的页面 图标实体类
 */
data class MineIconsItemBean(

        /**
         * 图标
         */
        val icon: Int = -1,

        /**
         * 图标文字
         */
        val title: String = "",

        /**
         * 点击后跳转页面
         */
        val clazz: Class<*>? = null
)
