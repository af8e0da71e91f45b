/*
 * Adapts plain GlideUrl models for whatever loader is registered for RetryUrl. Every GlideUrl is
 * accepted and rewrapped as a RetryUrl with the same URL and copied headers, and that delegate
 * builds all of the load data. The factory looks up the delegate from Glide's
 * MultiModelLoaderFactory when Glide builds this loader.
 */
package com.hihonor.aiso.ui.imageloader.glide.http

import java.io.InputStream

import com.bumptech.glide.load.Options as DecodeOptions
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader as ModelLoader2
import com.bumptech.glide.load.model.ModelLoader.LoadData as FetcherLoadRequest
import com.bumptech.glide.load.model.ModelLoaderFactory as ModelLoaderFactory2
import com.bumptech.glide.load.model.MultiModelLoaderFactory as BuildContext

/**
 * 将 GlideUrl 包装为 RetryUrl 后交给下层加载器处理
 */
class GlideUrlLoader(private val glideUrlLoader: ModelLoader2<RetryUrl, InputStream>) :
    ModelLoader2<GlideUrl, InputStream> {
    override fun handles(model: GlideUrl): Boolean {
        return true
    }

    override fun buildLoadData(
        model: GlideUrl, width: Int, height: Int, options: DecodeOptions
    ): FetcherLoadRequest<InputStream>? {
        // A RetryUrl built this way starts with retryCount and retryDelayTime at 0, and a null
        // result from the delegate is returned unchanged.
        return glideUrlLoader.buildLoadData(RetryUrl(model), width, height, options)
    }

    class Factory : ModelLoaderFactory2<GlideUrl, InputStream> {
        override fun build(multiFactory: BuildContext): GlideUrlLoader {
            val loader = multiFactory.build(RetryUrl::class.java, InputStream::class.java)
            return GlideUrlLoader(loader)
        }

        override fun teardown() {}
    }
}
