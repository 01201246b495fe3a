/*
 * Carries one nullable error code that defaults to -1 when not given.
 */
package com.bradano.thirtymin.bean

data class ErrorBean(
    val errorType: Int? = -1
)
