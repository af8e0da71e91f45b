package com.hihonor.aiso.ui.imageloader.glide.http

import com.hihonor.aiso.ui.imageloader.glide.progress.ProgressManager

import unnamed.ConnectionConfig
import unnamed.OkHttpClient
import unnamed.RetryInterceptor

/**
 * OkHttp 提供点
 */
object OkhttpProvider {
    /**
     * Each call builds a separate client; OkhttpUrlLoader.Factory keeps one per factory.
     */
    fun createOkhttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(
            RetryInterceptor(
                1
            )
        )
        ProgressManager.glideProgressInterceptor(builder)
        builder.configure(
            ConnectionConfig(
                2
            )
        )
        return OkHttpClient(builder)
    }
}
