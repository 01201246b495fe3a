/*
 * Mutable holder of an entry's type, two integer icons, two titles and an optional Class.
 */
package com.bradano.thirtymin.businessmodule.mine.model.bean

data class MineNewIconItemBean(
    var type:Int,
    var icon:Int,
    var littleIcon:Int,
    var title1:String,
    var title2:String,
    var cls:Class<*>?
)
