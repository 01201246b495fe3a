/*
 * Envelope whose payload is one secret string, alongside the status code and message.
 */
package com.bradano.thirtymin.bean

data class SecretBean(
    val code: Int,
    val `data`: Data,
    val message: String
) {
    data class Data(
        val secret: String
    )
}
