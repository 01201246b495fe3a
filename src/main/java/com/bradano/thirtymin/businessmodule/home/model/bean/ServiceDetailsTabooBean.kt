/*
 * Pairs a title with a mutable list of item strings, both defaulting to empty.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

data class ServiceDetailsTabooBean(
    var title: String = "",
    var items: MutableList<String> = mutableListOf()
)
