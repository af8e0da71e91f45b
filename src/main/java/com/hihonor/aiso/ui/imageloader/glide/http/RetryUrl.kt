package com.hihonor.aiso.ui.imageloader.glide.http

import android.net.Uri

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.LazyHeaders.Builder as HeadersBuilder

/**
 * @see GlideUrl 网络重连
 */
class RetryUrl : GlideUrl {
    /**
     * Extra attempts after the first request; zero disables retries.
     */
    var retryCount = 0
    /**
     * Milliseconds to sleep before each retry; zero or less means no wait.
     */
    var retryDelayTime: Long = 0

    constructor(url: String) : super(url)
    constructor(model: GlideUrl) : super(model.toStringUrl(), buildHeaders(model))

    companion object {
        // True only for a non-empty string whose scheme is http or https.
        fun invalidUrl(url: String): Boolean {
            return url.isNotEmpty() && Uri.parse(url).scheme.let { it == "http" || it == "https" }
        }

        // Copies the model's headers into new LazyHeaders, one value list per key. While the
        // default user agent is pending, the first User-Agent entry replaces it instead of
        // appending (LazyHeaders.Builder.addHeader does this).
        private fun buildHeaders(model: GlideUrl): LazyHeaders {
            val headers: Map<String, String> = model.headers
            val builder: HeadersBuilder = HeadersBuilder()
            for ((key, value1) in headers) {
                builder.addHeader(key, value1)
            }
            return builder.build()
        }
    }
}
