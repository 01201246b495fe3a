/*
 * One letter-index entry. Only selected is mutable, starting false.
 */
package com.bradano.thirtymin.ui.home.bean

data class LetterIndexBean(
    val letterIndex : String = "",
    var selected: Boolean = false,//是否被选中
)
