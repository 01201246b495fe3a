/*
 * Answers 401 responses for OkHttp. It reads the stored token JSON, posts its refresh_token
 * through a separate client, and on success retries the failed request with the new "token"
 * header. refreshToken saves the returned pair as the stored token, so AddTokenHeaderInterceptor
 * reads it on later requests. When the refresh yields no token, the stored token is cleared, a
 * toast is posted to the main thread and the login screen is started. Returning null then tells
 * OkHttp to give up.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.bradano.thirtymin.businessmodule.token

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.google.gson.Gson
import com.bradano.common.newcode.net.interceptor.LogInterceptor
import com.bradano.common.newcode.utils.MLogger
import com.bradano.common.utils.ShareUtil
import com.bradano.thirtymin.ui.login.activity.LoginActivity

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import okhttp3.Authenticator
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor

class TokenAuthenticator(var mContext:Context): Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // 响应401权限错误时，会进入此处
        MLogger.d("TokenAuthenticator code = " + response.code())
        // Any other code returns null, so OkHttp passes that response back to the caller without a
        // retry.
        if (response.code() != 401) return null

        //获取当前token
        val auth_token = ShareUtil(mContext).GetContent("token")

        val tokenBean = Gson().fromJson(auth_token, TokenBean::class.java)
        // 刷新token
        val newToken = refreshToken(tokenBean.refresh_token)

        // header() replaces any existing "token" header, so the retried request carries only the
        // new token.
        if (newToken != null) {
            // 更新token
            return response.request().newBuilder()
                .header("token", newToken)
                .build()
        }else{
            //刷新token过期 重新登录

            Handler(Looper.getMainLooper()).post(Runnable {
                // A Toast needs a looper thread, and authenticate runs on OkHttp's thread, hence
                // the post to the main looper.
                Toast.makeText(mContext,"登录超时",Toast.LENGTH_SHORT).show()
            })

            // The stored session is dropped before the login screen is opened.
            ShareUtil(mContext).SetContent("token", "");

            var intent = Intent(mContext, LoginActivity::class.java)
            mContext.startActivity(intent)
        }

        return null;
    }

    /**
     * 刷新token
     */
    private fun refreshToken(refreshToken:String): String? {
        var access_token: String? = null

        // The body is a JSON object holding the single field refresh_token.
        var params = ConcurrentHashMap<String,String>()

        params["refresh_token"] = refreshToken

        val gson = Gson()
        val toJson = gson.toJson(params)

        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson)

        val logInterceptor = LogInterceptor()
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)

        // This client has only the logging interceptor, so the refresh call goes through neither
        // this authenticator nor the token header interceptor.
        val refreshTokenCall = OkHttpClient.Builder()
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(logInterceptor)
            .build()
            .newCall(
                Request.Builder().url("https://www.refresh-api.example/apiv2/user/refresh_token")
                    .post(requestBody)
                    .build()
            )


        var response: Response? = null

        try {
            response = refreshTokenCall.execute()
            // A 402 from the refresh endpoint counts as an expired refresh token; the null result
            // sends authenticate down the re-login path.
            if (response != null && response.code() == 402) {
                return null;
            }
            // A missing body, unparsable JSON or a network error is caught below and leaves
            // access_token null, which also leads to re-login.
            val data = response?.body()!!.string()
            var refreshTokenBean = Gson().fromJson(data, RefreshTokenBean::class.java)
            // The new pair is saved before returning, so later requests and the next refresh use
            // it.
            ShareUtil(mContext).SetContent("token", Gson().toJson(refreshTokenBean.data))
            access_token = refreshTokenBean.data.token

        } catch (e: Exception) {
            e.printStackTrace()

        } finally {
            // Closing in finally frees the connection on every path, the early 402 return
            // included.
            response?.close()
        }
        return access_token
    }
}
