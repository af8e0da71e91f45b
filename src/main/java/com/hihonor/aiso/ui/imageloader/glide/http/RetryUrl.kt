package com.hihonor.aiso.ui.imageloader.glide.http

import android.net.Uri

import unnamed.GlideUrl
import unnamed.HeadersBuilder
import unnamed.LazyHeaders
import unnamed.StringHeaderFactory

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

        // Copies the model's headers into new LazyHeaders, one value list per key.
        private fun buildHeaders(model: GlideUrl): LazyHeaders {
            val headers: Map<String?, String?> = model.headers
            val builder: HeadersBuilder = HeadersBuilder()
            for ((key, value1) in headers) {
                val value = StringHeaderFactory(value1)
                // While the default user agent is pending, the first User-Agent entry replaces the
                // existing values instead of appending.
                if (builder.userAgentPending && "User-Agent".equals(key, ignoreCase = true)) {
                    builder.checkNotBuilt()
                    var headerValues: MutableList<StringHeaderFactory?>? = builder.headers[key]
                    if (headerValues == null) {
                        headerValues = mutableListOf()
                        builder.headers[key] = headerValues
                    }
                    // The default user agent shouldn't accumulate duplicates.
                    headerValues.clear()
                    headerValues.add(value)
                    // This clears the pending flag, so later User-Agent keys go through the else
                    // branch and append.
                    if (builder.userAgentPending && "User-Agent".equals(key, ignoreCase = true)) {
                        builder.userAgentPending = false
                    }
                } else {
                    builder.checkNotBuilt()
                    var headerValues: MutableList<StringHeaderFactory?>? = builder.headers[key]
                    if (headerValues == null) {
                        headerValues = mutableListOf()
                        builder.headers[key] = headerValues
                    }
                    headerValues.add(value)
                }
            }
            builder.isBuilt = true
            return LazyHeaders(builder.headers)
        }
    }
}
