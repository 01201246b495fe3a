package com.bradano.thirtymin.network

import com.bradano.thirtymin.network.api.ApiService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the ApiService against baseUrl: the program's server unless the system property
 * "api.base.url" (set by the tests and the start command to the server stand-in) or the caller
 * says otherwise. Setting baseUrl drops the services built for the old address.
 */
object HttpManager {

    var baseUrl: String = System.getProperty("api.base.url") ?: "https://api.app.example/"
        set(value) {
            field = value
            services.clear()
        }

    private val services = mutableMapOf<Boolean, ApiService>()

    /**
     * isLogBody false logs only the request line, so a streamed download is not read into memory
     * by the logger.
     */
    @Synchronized
    fun getService(isLogBody: Boolean = true): ApiService = services.getOrPut(isLogBody) {
        val logger = HttpLoggingInterceptor().setLevel(
            if (isLogBody) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.BASIC
        )
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(logger)
            .build()
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
