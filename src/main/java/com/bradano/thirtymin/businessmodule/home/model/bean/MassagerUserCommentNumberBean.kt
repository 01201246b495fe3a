/*
 * Holds review counts as strings, not numbers, each defaulting to "0" until set.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

data class MassagerUserCommentNumberBean(
    var all: String = "0",//全部评价
    var high: String = "0",//好评
    var middle: String = "0",//中评
    var bottom: String = "0"//差评
)
