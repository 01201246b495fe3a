/*
 * Mutable holder of an entry's type, title, icon and a nullable number stored as a String.
 */
package com.bradano.thirtymin.businessmodule.mine.model.bean

data class MineOrderIconItemBean(var type: Int, var title: String, var icon: Int,var number:String?)
