/*
 * Envelope pairing a status code and message with a list of ServiceBean entries.
 */
package com.bradano.thirtymin.bean

import com.bradano.action.bean.ServiceBean

data class ProjectBean(
    val code: Int,
    val `data`: List<ServiceBean>,
    val message: String
)
