/*
 * Holds one complaint file reference as a string, empty by default.
 */
package com.bradano.thirtymin.businessmodule.order.model.bean

data class ComplaintFilesBean(
    var up_file:String = ""
)
