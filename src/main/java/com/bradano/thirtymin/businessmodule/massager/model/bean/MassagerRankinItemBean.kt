/*
 * Holds one ranking option's text, id and current selection state.
 */
package com.bradano.thirtymin.businessmodule.massager.model.bean

data class MassagerRankinItemBean(
    var rankinText: String = "",
    var rankinId:String = "",
    var isSelect:Boolean = false)
