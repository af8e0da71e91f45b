/*
 * Holds one pending asynchronous load tagged with a key, so work can start early and its result be
 * claimed later only by a caller asking for the same key. startPreLoad stores the key with the
 * Future its block returns. getPreLoad checks the key, waits up to a timeout, and otherwise falls
 * back to a default. The companion helper starts an image preload for a URL through
 * GlideImageLoader.preload.
 */
package com.hihonor.aiso.ui.base.preload

import android.graphics.drawable.Drawable
import com.squareup.moshi.Json
import com.hihonor.aiso.ui.imageloader.core.ImageOptions
import com.hihonor.aiso.ui.imageloader.glide.GlideImageLoader
import java.util.AbstractMap
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import unnamed.AppContextHolder

open class PreLoadable<K, V> {
    /**
     * Single slot: each startPreLoad overwrites any earlier entry. Volatile so other threads see
     * the latest entry; excluded from Moshi and Java serialization.
     */
    @Json(ignore = true)
    @Volatile
    @Transient
    private var preLoadSnapshot: AbstractMap.SimpleImmutableEntry<K, Future<V>?>? = null

    // The snapshot is consumed by every call, whether or not it matched.
    fun getPreLoad(k: K, timeout: Long, defaultValue: V? = null): V? {
        try {
            preLoadSnapshot?.let {
                // A null future, such as the one stored for a blank URL, yields the default.
                val future = it.value ?: return defaultValue
                if (k != preLoadSnapshot?.key) {
                    return defaultValue
                }
                // A finished future returns at once. Otherwise a timeout of 200 blocks for up to
                // 200 ms, and zero or less never blocks. A timeout or failed future throws into
                // the catch and returns the default.
                return if (future.isDone) {
                    future.get()
                } else if (timeout > 0) {
                    future[timeout, TimeUnit.MILLISECONDS]
                } else {
                    defaultValue
                }
            } ?: return defaultValue
        } catch (e: Exception) {
            return defaultValue
        } finally {
            preLoadSnapshot = null
        }
    }

    fun startPreLoad(k: K, block: () -> Future<V>?) {
        // If the block throws, the slot is cleared rather than keeping an older preload.
        preLoadSnapshot = try {
            AbstractMap.SimpleImmutableEntry(k, block())
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        fun preloadImg(preload: PreLoadable<String, Drawable>, url: String) {
            preload.startPreLoad(url) {
                if (url.isBlank()) null else GlideImageLoader.preload(
                    ImageOptions().apply {
                        context = AppContextHolder.getContext()
                        res = url
                        priority = ImageOptions.LoadPriority.IMMEDIATE
                    }
                )
            }
        }
    }
}
