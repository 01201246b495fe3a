/*
 * Data class with one mutable string field, is_collect, compared by value.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

data class AttentionBean(
    var is_collect: String = ""
)
