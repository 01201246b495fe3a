package com.bradano.thirtymin.network.request

import com.bradano.thirtymin.app.NetworkConstant
import com.bradano.thirtymin.app.NetworkConstant.RequestParameter
import com.bradano.thirtymin.utils.KVCacheUtils
import java.security.MessageDigest

/**
 * Adds the common request fields (app key, API version, device, the user's token, timestamp in
 * seconds) under the given fields, which win on a clash, and signs the whole: api_sign is the MD5
 * (hex) of all fields sorted by name as name=value joined by '&', followed by the app's sign key.
 */
fun encrypt(map: Map<String, Any?>): MutableMap<String, String> {
    val fields = sortedMapOf(
        RequestParameter.API_KEY to NetworkConstant.APP_KEY,
        RequestParameter.VERSION to NetworkConstant.VERSION,
        RequestParameter.DEVICE_TYPE to NetworkConstant.DEVICE_TYPE,
        RequestParameter.TOKEN to KVCacheUtils.token.orEmpty(),
        RequestParameter.TIMESTAMP to (System.currentTimeMillis() / 1000).toString()
    )
    map.forEach { (key, value) -> fields[key] = value?.toString().orEmpty() }
    fields.remove(RequestParameter.API_SIGN)
    val text = fields.entries.joinToString("&") { "${it.key}=${it.value}" } + NetworkConstant.APP_SIGN
    fields[RequestParameter.API_SIGN] = MessageDigest.getInstance("MD5")
        .digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    return fields
}

@JvmName("encryptMap")
fun Map<String, Any?>.encrypt(): MutableMap<String, String> = encrypt(this)
