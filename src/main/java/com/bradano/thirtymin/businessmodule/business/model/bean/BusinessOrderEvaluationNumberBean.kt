/*
 * Holds review counts per rating band inside a ListsBean that may be null.
 */
package com.bradano.thirtymin.businessmodule.business.model.bean

/**
 * 商家端订单评价条数实体
 */
data class BusinessOrderEvaluationNumberBean(var lists: ListsBean?) {

    /**
     * Counts are strings that default to "0", so callers must parse them before doing arithmetic.
     */
    data class ListsBean(
        var all: String = "0",
        var high: String = "0",
        var middle: String = "0",
        var bottom: String = "0"
    )
}
