/*
 * Supplies the merchant id and receives evaluation counts, which may arrive as null.
 */
package com.bradano.thirtymin.ui.home.view

import com.bradano.thirtymin.ui.home.bean.MerchantDetailEvaluationNumberBean

interface MerchantDetailsEvaluationView {
    fun getMerchantId(): String
    fun  setEvaluationNumber(bean: MerchantDetailEvaluationNumberBean?)
}
