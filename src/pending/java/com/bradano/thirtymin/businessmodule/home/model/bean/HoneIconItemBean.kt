/*
 * Pairs a display name with an Int icon value.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

data class HoneIconItemBean (var name:String,var icon:Int)
