/*
 * Session token pair stored as JSON: token goes into request headers, and refresh_token is sent to
 * get a new pair.
 */
package com.bradano.thirtymin.businessmodule.token

data class TokenBean(
    var token: String = "",
    var refresh_token: String = ""
)
