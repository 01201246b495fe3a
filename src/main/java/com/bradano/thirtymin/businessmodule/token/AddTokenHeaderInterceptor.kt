/*
 * Adds the saved session token to each request passing through this interceptor. It reads the JSON
 * stored under "token", parses it into TokenBean and sends its token field as a "token" header.
 * When no bean can be parsed, the request goes on unchanged.
 */
package com.bradano.thirtymin.businessmodule.token

import android.content.Context

import com.google.gson.Gson
import com.bradano.common.utils.ShareUtil

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class AddTokenHeaderInterceptor(var mContext: Context): Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val auth_token = ShareUtil(mContext).GetContent( "token")

        var tokenBean = Gson().fromJson(auth_token, TokenBean::class.java)

        val originalRequest = chain.request()
        // A null bean skips the header and forwards the original request as is.
        val token = tokenBean?.token ?: return chain.proceed(originalRequest)
        val builder = originalRequest.newBuilder()
            .addHeader("token", token)

        val newRequest = builder.build()
        return chain.proceed(newRequest)
    }
}
