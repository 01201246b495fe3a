/*
 * Evaluation totals by rank, kept as strings defaulting to "0" rather than empty.
 */
package com.bradano.thirtymin.ui.home.bean

data class MassagistUserEvaluationCountBean(
    val all:String? = "0",
    val high:String? = "0",
    val middle:String? = "0",
    val bottom:String? = "0"
)
