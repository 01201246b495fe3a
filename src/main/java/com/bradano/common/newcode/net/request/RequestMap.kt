package com.bradano.common.newcode.net.request

import com.bradano.thirtymin.network.request.encrypt

/**
 * The fields of one request to the older screens' API; sign() adds the common fields and api_sign
 * exactly as the program's requests do (network/request encrypt()).
 */
class RequestMap : LinkedHashMap<String, String>() {

    fun sign(): Map<String, String> = encrypt(this)
}
