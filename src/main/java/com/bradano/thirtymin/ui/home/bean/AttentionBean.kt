/*
 * Holds a single nullable is_collect string that defaults to empty.
 */
package com.bradano.thirtymin.ui.home.bean

class AttentionBean(
    val is_collect: String? = ""
)
