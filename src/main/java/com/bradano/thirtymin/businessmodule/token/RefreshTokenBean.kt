/*
 * Envelope of the token refresh response; TokenAuthenticator saves its data field as the new
 * stored token JSON.
 */
package com.bradano.thirtymin.businessmodule.token

data class RefreshTokenBean(
    var code: String,
    var message: String,
    var data: TokenBean
)
