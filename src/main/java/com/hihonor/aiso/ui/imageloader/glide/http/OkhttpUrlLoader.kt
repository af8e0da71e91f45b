/*
 * Supplies Glide with OkHttp-backed load data for every RetryUrl. Each request gets a new
 * OkhttpStreamFetcher, because that fetcher holds per-request state. All loaders built by one
 * Factory share the client that this Factory created.
 */
package com.hihonor.aiso.ui.imageloader.glide.http

import java.io.InputStream

import com.bumptech.glide.load.Options as DecodeOptions
import com.bumptech.glide.load.model.ModelLoader as ModelLoader2
import com.bumptech.glide.load.model.ModelLoader.LoadData as FetcherLoadRequest
import com.bumptech.glide.load.model.ModelLoaderFactory as ModelLoaderFactory2
import com.bumptech.glide.load.model.MultiModelLoaderFactory as BuildContext
import okhttp3.Call.Factory as CallFactory

/**
 * 使用 OkHttp 加载 RetryUrl
 */
class OkhttpUrlLoader(val client: CallFactory) : ModelLoader2<RetryUrl, InputStream> {
    override fun handles(model: RetryUrl): Boolean {
        return true
    }

    override fun buildLoadData(
        model: RetryUrl, width: Int, height: Int, options: DecodeOptions
    ): FetcherLoadRequest<InputStream> {
        return FetcherLoadRequest(
            model, OkhttpStreamFetcher(
                client, model
            )
        )
    }

    class Factory : ModelLoaderFactory2<RetryUrl, InputStream> {
        /**
         * Double-checked creation: volatile makes a client built under the lock visible to other
         * threads. It is declared before client, so it is already null when the initializer of
         * client calls getInternalClient.
         */
        @Volatile
        private var internalClient: CallFactory? = null
        private var client = getInternalClient()

        private fun getInternalClient(): CallFactory? {
            if (internalClient == null) {
                synchronized(this) {
                    if (internalClient == null) {
                        internalClient = OkhttpProvider.createOkhttpClient()
                    }
                }
            }
            return internalClient
        }

        override fun build(multiFactory: BuildContext): ModelLoader2<RetryUrl, InputStream> {
            // The fallback applies only if client is null. createOkhttpClient returns a non-null
            // client, so every loader from this factory reuses the same one.
            return OkhttpUrlLoader(client?: OkhttpProvider.createOkhttpClient())
        }

        override fun teardown() {}
    }
}
