/*
 * Fetches one image as an InputStream through an asynchronous OkHttp call and can send the same
 * request again after a failure. loadData stores the priority and Glide callback, then enqueues a
 * request with this object as the OkHttp callback. onFailure and onResponse then either hand a
 * result to Glide or call loadData again through tryReLoadData. The body and stream stay in fields
 * so cleanup can close them.
 */
package com.hihonor.aiso.ui.imageloader.glide.http

import java.io.IOException
import java.io.InputStream

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource as DataSource3
import com.bumptech.glide.load.HttpException as HttpStatusException
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.DataFetcher.DataCallback as DataFetcherCallback
import com.bumptech.glide.util.ContentLengthInputStream
import okhttp3.Call
import okhttp3.Call.Factory as CallFactory
import okhttp3.Callback as HttpResponseCallback
import okhttp3.Request
import okhttp3.Request.Builder as RequestBuilder
import okhttp3.Response as Response2
import okhttp3.ResponseBody
import unnamed.StatisticsLogger

/**
 * 基于 OkHttp 的数据拉取，失败时按 RetryUrl 的配置重试
 */
class OkhttpStreamFetcher(val client: CallFactory, val url: RetryUrl) : DataFetcher<InputStream>, HttpResponseCallback {
    /**
     * cleanup sets this to null, and every delivery path checks it first, so results that arrive
     * after cleanup are dropped.
     */
    var callback: DataFetcherCallback<in InputStream>? = null

    /**
     * Volatile because cancel may run on a different thread from the one that assigned the call in
     * loadData or in a retry.
     */
    @Volatile
    private var call: Call? = null
    var responseBody: ResponseBody? = null
    var stream: InputStream? = null
    var priority: Priority? = null
    /**
     * Counts the retries already issued and is never reset, so the limit covers the fetcher's
     * whole life. With retryCount 2, a request can be sent up to three times.
     */
    private var retryIndex = 0

    private fun log(msg: String) {
        StatisticsLogger.debug(TAG, hashCode().toString() + " : " + msg + " => " + url.toStringUrl())
    }

    /**
     * Returns true only when a new request was enqueued. It runs on the OkHttp callback thread, so
     * the delay puts that thread to sleep. Any exception, including an interruption, is logged and
     * returns false so that the caller fails the load.
     */
    private fun tryReLoadData(): Boolean {
        if (url.retryCount > 0 && retryIndex < url.retryCount
            && priority != null && callback != null) {
            try {
                retryIndex++
                if (url.retryDelayTime > 0) {
                    Thread.sleep(url.retryDelayTime)
                }
                loadData(priority!!, callback!!)
                return true
            } catch (e: Exception) {
                StatisticsLogger.error(TAG, "tryLoadData", e)
                return false
            }
        }
        return false
    }

    override fun cancel() {
        log("cancel")
        val local = call
        if (local != null) {
            local.cancel()
        }
    }

    override fun cleanup() {
        log("cleanup")
        try {
            if (stream != null) {
                stream!!.close()
            }
            if (responseBody != null) {
                responseBody!!.close()
            }
        } catch (e: Exception) {
            StatisticsLogger.error(TAG, e.message ?: "", null)
        }
        callback = null
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource3 {
        return DataSource3.REMOTE
    }

    override fun loadData(priority: Priority, callback: DataFetcherCallback<in InputStream>) {
        this.priority = priority
        this.callback = callback
        log("loadData " + priority + ", [" + retryIndex.toString() + ", " + url.retryCount.toString() + "]")
        val builder: RequestBuilder = RequestBuilder().url(url.toStringUrl())
        for ((key, value) in url.headers) {
            builder.header(key, value)
        }
        val request: Request = builder.build()
        // Each call, including each retry, replaces the stored Call, so cancel only reaches the
        // latest one.
        call = client.newCall(request)
        if (call != null) {
            call!!.enqueue(this)
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        log("onFailure [" + retryIndex + ", " + url.retryCount + "]")
        // A canceled call short-circuits this check, so it is reported as failed without a retry.
        if ((call.isCanceled() || !tryReLoadData()) && callback != null) {
            callback!!.onLoadFailed(e)
        }
    }

    override fun onResponse(call: Call, response: Response2) {
        log("onResponse " + response.isSuccessful + " " + response.code + " [" + retryIndex + ", " + url.retryCount + "]")
        val body = response.body
        responseBody = body
        if (body != null) {
            if (response.isSuccessful) {
                val contentLength: Long = body.contentLength()
                // ContentLengthInputStream turns a body that ends before its declared length into
                // an IOException during decoding. The stream is kept so that cleanup can close it.
                stream = ContentLengthInputStream.obtain(
                    body.byteStream(),
                    contentLength
                )
                if (callback != null) {
                    callback!!.onDataReady(stream)
                }
            } else {
                // Closed before retrying because this body is never read; a retried response
                // stores its own body.
                body.close()
                if (!tryReLoadData() && callback != null) {
                    callback!!.onLoadFailed(
                        HttpStatusException(
                            response.message,
                            response.code,
                            null
                        )
                    )
                }
            }
        }
    }

    companion object {
        const val TAG = "GlideHttp"
    }
}
