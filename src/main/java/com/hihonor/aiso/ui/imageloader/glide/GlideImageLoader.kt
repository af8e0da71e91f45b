/*
 * Builds and starts Glide image requests described by an ImageOptions object. initRequestBuilder
 * does the shared work: it gets a RequestManager for the options' context and picks a load call by
 * the resource's runtime type. It then adds caching, priority, placeholder images, size,
 * animation, transition, transformations, decode format, a listener and progress registration to
 * the builder. loadImage, loadImageIntoCustomTarget and preload differ only in where the finished
 * request goes: a GlideImageViewTarget, an HnCustomViewTarget or a Future. No state is kept
 * between calls, except the progress listeners handed to ProgressManager.
 */
package com.hihonor.aiso.ui.imageloader.glide

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri

import com.bumptech.glide.Glide
import com.hihonor.aiso.ui.imageloader.ImageLoader
import com.hihonor.aiso.ui.imageloader.core.ImageOptions
import com.hihonor.aiso.ui.imageloader.core.ImageOptions.DiskCache
import com.hihonor.aiso.ui.imageloader.core.ImageOptions.LoadPriority
import com.hihonor.aiso.ui.imageloader.glide.http.RetryUrl
import com.hihonor.aiso.ui.imageloader.glide.progress.ProgressManager
import com.hihonor.aiso.ui.imageloader.glide.target.GlideImageViewTarget
import com.hihonor.aiso.ui.imageloader.glide.target.HnCustomViewTarget

import java.io.File
import java.net.URL
import java.util.concurrent.Future

import com.bumptech.glide.Priority as RequestPriority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager as GlideRequests
import com.bumptech.glide.load.DataSource as DataSource3
import com.bumptech.glide.load.DecodeFormat as DecodeFormatDefaults
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException as LoadError
import com.bumptech.glide.load.resource.bitmap.CircleCrop as CircleCropTransformation
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners as GranularRoundedCornersTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestListener as ResourceRequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target as RequestTarget
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.util.Preconditions
import unnamed.LogUtils

/**
 * Stateless singleton, so every call builds a fresh request from the options it is given.
 */
object GlideImageLoader {
    /**
     * Suffix that marks a String resource as a GIF in getFormat, which then prefers ARGB_8888 when
     * no bitmap config was requested.
     */
    private const val IMAGE_SUFFIX = ".gif"
    private const val TAG = "GlideImageLoader"

    /**
     * An explicit ARGB_8888 or RGB_565 config wins. With any other config, or none, only a String
     * ending in ".gif" gets ARGB. Example: format null, res "a.png", forms [CircleCrop] first
     * gives RGB_565, then the loop lifts it to ARGB_8888. Rounded and circle crops are lifted
     * because RGB_565 has no alpha channel for the transparent corners.
     */
    private fun getFormat(
        forms: List<Transformation<Bitmap>>,
        optionsFormat: Bitmap.Config?,
        optionsRes: Any?
    ): DecodeFormatDefaults {
        val formatArgb = DecodeFormatDefaults.PREFER_ARGB_8888
        val formatRgb = DecodeFormatDefaults.PREFER_RGB_565
        val needArgb = when (optionsFormat) {
            Bitmap.Config.ARGB_8888 -> true
            Bitmap.Config.RGB_565 -> false
            else -> optionsRes is String && optionsRes.endsWith(IMAGE_SUFFIX)
        }
        var finalFormat = if (needArgb) formatArgb else formatRgb
        // The scan only runs when RGB was chosen, since ARGB cannot be raised further.
        if (finalFormat == formatRgb) {
            for (form in forms) {
                if (form is RoundedCornersTransformation ||
                    form is CircleCropTransformation ||
                    form is GranularRoundedCornersTransformation
                ) {
                    finalFormat = formatArgb
                    break
                }
            }
        }
        return finalFormat
    }

    /**
     * Returns null, and the caller then stops, when ImageLoader.invalidAnchor rejects the context
     * or when Glide.with throws. Glide.with throws, for example, for a destroyed activity; the
     * exception is swallowed here.
     */
    private fun glideRequests(context: Context): GlideRequests? =
        if (ImageLoader.invalidAnchor(context)) {
            null
        } else {
            try {
                Glide.with(context)
            } catch (_: Throwable) {
                null
            }
        }

    /**
     * Returns null if context is missing, if the image view is missing while checkImageView is
     * true, or if no RequestManager can be had. The option setters below are not reassigned to
     * requestBuilder, so they depend on Glide changing the builder itself.
     */
    private fun initRequestBuilder(
        options: ImageOptions,
        checkImageView: Boolean = true
    ): RequestBuilder<Drawable>? {
        val context = options.context
        if (context == null || (checkImageView && options.imageView == null)) {
            LogUtils.e(
                TAG,
                "${context == null}, ${options.imageView == null}",
                null
            )
            return null
        }
        val glideRequests = glideRequests(context) ?: return null
        val res = options.res
        var requestBuilder: RequestBuilder<Drawable>? = when (res) {
            is String -> {
                // The String is wrapped in RetryUrl only when a positive retryCount is set and
                // RetryUrl.invalidUrl returns true for it. Otherwise the plain string is loaded.
                if (options.retryCount > 0) {
                    if (RetryUrl.invalidUrl(res)) {
                        val retry = RetryUrl(res)
                        retry.retryCount = options.retryCount
                        retry.retryDelayTime = options.retryDelayTime
                        glideRequests.load(retry)
                    } else {
                        glideRequests.load(res)
                    }
                } else {
                    glideRequests.load(res)
                }
            }

            is Bitmap -> glideRequests.load(res)

            is Drawable -> glideRequests.load(res)

            is Uri -> {
                val drawableRequest = glideRequests.`as`(Drawable::class.java)
                // android.resource URIs get the same resource options as Int resource ids (Glide's
                // load(Uri) checks ContentResolver.SCHEME_ANDROID_RESOURCE itself). Other URIs load
                // unchanged.
                drawableRequest.load(res)
            }

            is URL -> {
                glideRequests.`as`(Drawable::class.java).load(res)
            }

            is File -> {
                glideRequests.`as`(Drawable::class.java).load(res)
            }

            is Int -> {
                val drawableRequest = glideRequests.`as`(Drawable::class.java)
                // Glide's load(Int) applies the resource options itself.
                drawableRequest.load(res)
            }

            is ByteArray -> {
                var tempRequest = glideRequests.`as`(Drawable::class.java).load(res)
                // Unless the builder already has these flags set, byte-array loads default to
                // DiskCacheStrategy.NONE and to the shared skip-memory-cache options.
                if (!tempRequest.isDiskCacheStrategySet) {
                    tempRequest = tempRequest.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                }
                if (!tempRequest.isSkipMemoryCacheSet) {
                    // shared locked options that skip the memory cache, created once by Glide
                    tempRequest = tempRequest.apply(RequestOptions.skipMemoryCacheOf(true))
                }
                tempRequest
            }

            else -> glideRequests.load(res)
        }
        // Only a positive value adds the size-multiplier thumbnail; zero or a negative value
        // leaves the request without one.
        if (options.thumbnail > 0) {
            //preload small size drawable
            requestBuilder?.thumbnail(options.thumbnail)
        }
        // The thumbnail URL is loaded through a second RequestManager lookup for the same context.
        if (options.thumbnailUrl != null) {
            val glideRequests = glideRequests(context)
            requestBuilder?.thumbnail(glideRequests?.load(options.thumbnailUrl))
        }
        // The when is exhaustive over DiskCache, and each value maps to the Glide strategy of the
        // same name.
        val decodeDataSource = when (options.diskCacheStrategy) {
            DiskCache.NONE -> DiskCacheStrategy.NONE
            DiskCache.ALL -> DiskCacheStrategy.ALL
            DiskCache.AUTOMATIC -> DiskCacheStrategy.AUTOMATIC
            DiskCache.RESOURCE -> DiskCacheStrategy.RESOURCE
            DiskCache.DATA -> DiskCacheStrategy.DATA
        }
        requestBuilder?.diskCacheStrategy(decodeDataSource)
        val priority = when (options.priority) {
            LoadPriority.LOW -> RequestPriority.LOW
            LoadPriority.NORMAL -> RequestPriority.NORMAL
            LoadPriority.HIGH -> RequestPriority.HIGH
            LoadPriority.IMMEDIATE -> RequestPriority.IMMEDIATE
        }
        requestBuilder?.priority(priority)
        requestBuilder?.skipMemoryCache(options.skipMemoryCache)
        val drawableOptions = options.drawableOptions
        // In each of these three pairs, a Drawable wins over a resource id, and resource id 0
        // means none is set.
        if (drawableOptions.placeHolderDrawable != null) {
            requestBuilder?.placeholder(drawableOptions.placeHolderDrawable)
        } else if (drawableOptions.placeHolderResId != 0) {
            requestBuilder?.placeholder(
                drawableOptions.placeHolderResId
            )
        }

        if (drawableOptions.errorDrawable != null) {
            requestBuilder?.error(drawableOptions.errorDrawable)
        } else if (drawableOptions.errorResId != 0) {
            requestBuilder?.error(drawableOptions.errorResId)
        }

        if (drawableOptions.fallbackDrawable != null) {
            requestBuilder?.fallback(drawableOptions.fallbackDrawable)
        } else if (drawableOptions.fallbackResId != 0) {
            requestBuilder?.fallback(drawableOptions.fallbackResId)
        }

        // Width and height apply only when a size is given; otherwise Glide sizes the image from
        // the target.
        options.size?.apply {
            requestBuilder?.override(
                width,
                height
            )
        }

        if (!options.isAnim) {
            //disable animation
            @Suppress("CheckResult")
            requestBuilder?.set(
                GifOptions.DISABLE_ANIMATION,
                true
            )
        }

        // Fading is on, but setCrossFadeEnabled(false) means the placeholder is not itself faded
        // out while the new image fades in.
        if (options.isCrossFade) {
            val crossFadeFactory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(false).build()
            val drawableTransition = DrawableTransitionOptions()
            drawableTransition.crossFade(crossFadeFactory)
            requestBuilder?.transition(drawableTransition)
        }

        // transformationTypes come first and the explicit transformation list follows. The order
        // of the list is the order in which transforms applies them. A null from transform adds
        // nothing.
        val transformations = arrayListOf<Transformation<Bitmap>>()
        options.transformationTypes?.forEach {
            it.transform(options, transformations)?.also { ts ->
                transformations.add(ts)
            }
        }

        options.transformation?.also {
            it.forEach { item ->
                transformations.add(item)
            }
        }
        if (transformations.isNotEmpty()) {
            @Suppress("CheckResult")
            requestBuilder?.transforms(*transformations.toTypedArray())
        }
        // Runs after both sources are merged, so a circle or rounded crop from either one can
        // force ARGB_8888.
        val format = getFormat(transformations, options.format, options.res)
        Preconditions.checkNotNull(format)
        // The same format goes to both the bitmap downsampler and the GIF decoder, so still and
        // animated images decode alike.
        @Suppress("CheckResult")
        requestBuilder?.set(Downsampler.DECODE_FORMAT, format)?.set(GifOptions.DECODE_FORMAT, format)
        // The anonymous listener reads options.requestListener again at callback time. A callback
        // result of true tells Glide the event is handled and the target is not notified. A
        // missing callback yields false, so the target is still notified.
        options.requestListener?.apply {
            requestBuilder?.listener(object : ResourceRequestListener<Drawable> {
                override fun onLoadFailed(
                    e: LoadError?,
                    model: Any?,
                    target: RequestTarget<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    return options.requestListener?.onFailAction?.invoke(e) ?: false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: RequestTarget<Drawable>?,
                    dataSource: DataSource3,
                    isFirstResource: Boolean
                ): Boolean {
                    return options.requestListener?.onSuccessAction?.invoke(resource) ?: false
                }

            })
        }
        // The listener is keyed by res.toString(). For a String URL the key is the URL itself; for
        // other types it is that object's own toString.
        if (options.onProgressListener != null) {
            ProgressManager.addListener(options.res.toString(), options.onProgressListener)
        }
        return requestBuilder
    }

    /**
     * Any Throwable from building or starting the request is logged and dropped. loadCallback goes
     * only to the target, which decides when it is called.
     */
    @JvmStatic
    fun loadImage(options: ImageOptions, loadCallback: ((Boolean) -> Unit)? = null) {
        try {
            val requestBuilder = initRequestBuilder(options) ?: return
            val target = GlideImageViewTarget(options.imageView, options.res, loadCallback)
            @Suppress("CheckResult")
            requestBuilder.into(target)
        } catch (e: Throwable) {
            LogUtils.e(TAG, "loadImage err", e)
        }
    }

    /**
     * Unlike loadImage, nothing here is caught, so an exception from building or from into()
     * reaches the caller. A missing image view returns before any request is built.
     */
    @JvmStatic
    fun loadImageIntoCustomTarget(options: ImageOptions) {
        val imageView = options.imageView ?: return
        val glideRequestBuilder = initRequestBuilder(options) ?: return
        @Suppress("CheckResult")
        glideRequestBuilder.into(
            HnCustomViewTarget(
                imageView,
                options.res
            )
        )
    }

    /**
     * checkImageView is false, so no view is needed. The result is null only when the builder
     * cannot be made.
     */
    fun preload(options: ImageOptions): Future<Drawable>? {
        val requestBuilder = initRequestBuilder(options, false) ?: return null
        // Int.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL. A dimension with no size given
        // therefore loads at the source's original size.
        val width = options.size?.width ?: Int.MIN_VALUE
        val height = options.size?.height ?: Int.MIN_VALUE
        // submit builds Glide's future target and runs the request on the calling thread's executor.
        val futureTarget = requestBuilder.submit(width, height)
        return futureTarget
    }
}
