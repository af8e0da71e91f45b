package com.hihonor.aiso.ui.imageloader.glide.progress

import java.util.concurrent.ConcurrentHashMap
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * Download progress of Glide's network loads. Listeners are keyed by the load's res.toString(),
 * which for a String res is the URL the OkHttp request carries. A listener gets (url, isComplete,
 * percentage, isFailed); once it has seen completion or failure it is removed.
 */
object ProgressManager {
    private val listeners =
        ConcurrentHashMap<String, (String, Boolean, Int, Boolean) -> Boolean>()

    fun addListener(url: String, listener: ((String, Boolean, Int, Boolean) -> Boolean)?) {
        if (listener != null) {
            listeners[url] = listener
        }
    }

    fun removeListener(url: String) {
        listeners.remove(url)
    }

    /** Wraps every network response body so that reading it reports progress for its URL. */
    fun glideProgressInterceptor(builder: OkHttpClient.Builder) {
        builder.addNetworkInterceptor { chain ->
            val request = chain.request()
            val response = chain.proceed(request)
            val body = response.body
            if (body == null) {
                response
            } else {
                response.newBuilder().body(ProgressResponseBody(request.url.toString(), body)).build()
            }
        }
    }

    private fun notify(url: String, isComplete: Boolean, percentage: Int, isFailed: Boolean) {
        val listener = listeners[url] ?: return
        listener(url, isComplete, percentage, isFailed)
        if (isComplete || isFailed) {
            listeners.remove(url)
        }
    }

    private class ProgressResponseBody(val url: String, val body: ResponseBody) : ResponseBody() {
        private val source: BufferedSource by lazy {
            object : ForwardingSource(body.source()) {
                var totalRead = 0L
                var lastPercentage = -1

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val read = try {
                        super.read(sink, byteCount)
                    } catch (e: java.io.IOException) {
                        notify(url, false, lastPercentage.coerceAtLeast(0), true)
                        throw e
                    }
                    val length = contentLength()
                    if (read == -1L) {
                        notify(url, true, 100, false)
                    } else {
                        totalRead += read
                        // An unknown length (-1) reports 0 until the body ends.
                        val percentage = if (length > 0) (totalRead * 100 / length).toInt() else 0
                        if (percentage != lastPercentage) {
                            lastPercentage = percentage
                            notify(url, totalRead == length, percentage, false)
                        }
                    }
                    return read
                }
            }.buffer()
        }

        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun source(): BufferedSource = source
    }
}
