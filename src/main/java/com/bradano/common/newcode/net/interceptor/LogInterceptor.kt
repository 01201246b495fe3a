package com.bradano.common.newcode.net.interceptor

import com.bradano.common.newcode.utils.MLogger
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/** Logs each request and answer through MLogger at the level given (none until set). */
class LogInterceptor : Interceptor {

    private val logger = HttpLoggingInterceptor { MLogger.d(it) }

    fun setLevel(level: HttpLoggingInterceptor.Level) {
        logger.level = level
    }

    override fun intercept(chain: Interceptor.Chain): Response = logger.intercept(chain)
}
