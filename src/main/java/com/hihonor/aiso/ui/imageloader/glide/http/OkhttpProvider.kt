/*
 * Builds the OkHttpClient used for image requests. A RetryInterceptor is added first, then the
 * builder goes to ProgressManager so its setup lands in the same client, and then a bounded
 * connection pool is set.
 */
package com.hihonor.aiso.ui.imageloader.glide.http

import com.hihonor.aiso.ui.imageloader.glide.progress.ProgressManager

import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import unnamed.RetryInterceptor

/**
 * OkHttp 提供点
 */
object OkhttpProvider {
    fun createOkhttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(
            RetryInterceptor(
                1
            )
        )
        ProgressManager.glideProgressInterceptor(builder)
        // Guess: a small pool of 2 idle connections kept for 5 minutes.
        builder.connectionPool(
            ConnectionPool(
                2, 5, TimeUnit.MINUTES
            )
        )
        return builder.build()
    }
}
