package com.bradano.httpapi.utils

import com.google.gson.Gson

object JsonUtils {
    val gson = Gson()

    fun objToJson(any: Any?): String = gson.toJson(any)
}
