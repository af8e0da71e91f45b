package com.hihonor.aiso.ui.imageloader.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.Transformation
import com.hihonor.aiso.ui.imageloader.glide.transformtype.TransformType

/**
 * What one image load asks for: the source, the target view, the placeholders, caching, priority,
 * size and transformations. GlideImageLoader turns it into a Glide request.
 */
class ImageOptions {
    var res: Any? = null
    var retryCount: Int = 0
    var retryDelayTime: Long = 0L
    var imageView: ImageView? = null
    var context: Context? = null

    /** The placeholder, error and fallback images; the properties below write through to it. */
    val drawableOptions: DrawableOptions = DrawableOptions()
    var placeHolderResId: Int
        get() = drawableOptions.placeHolderResId
        set(value) {
            drawableOptions.placeHolderResId = value
        }
    var placeHolderDrawable: Drawable?
        get() = drawableOptions.placeHolderDrawable
        set(value) {
            drawableOptions.placeHolderDrawable = value
        }
    var errorResId: Int
        get() = drawableOptions.errorResId
        set(value) {
            drawableOptions.errorResId = value
        }
    var errorDrawable: Drawable?
        get() = drawableOptions.errorDrawable
        set(value) {
            drawableOptions.errorDrawable = value
        }
    var fallbackResId: Int
        get() = drawableOptions.fallbackResId
        set(value) {
            drawableOptions.fallbackResId = value
        }
    var fallbackDrawable: Drawable?
        get() = drawableOptions.fallbackDrawable
        set(value) {
            drawableOptions.fallbackDrawable = value
        }

    var isCrossFade: Boolean = false
    var skipMemoryCache: Boolean = false
    var isAnim: Boolean = true
    var diskCacheStrategy: DiskCache = DiskCache.AUTOMATIC
    var priority: LoadPriority = LoadPriority.NORMAL
    var thumbnail: Float = 0f
    var thumbnailUrl: Any? = null
    var size: OverrideSize? = null
    var format: Bitmap.Config? = null
    var transformation: Array<out Transformation<Bitmap>>? = null
    var transformationTypes: Array<TransformType>? = null
    var requestListener: RequestListener? = null
    var onProgressListener: Function4<String, Boolean, Int, Boolean, Boolean>? = null

    fun progressListener(listener: Function4<String, Boolean, Int, Boolean, Boolean>?) {
        onProgressListener = listener
    }

    /** Builds the request listener: the block sets its onFail and onSuccess actions. */
    fun requestListener(block: (RequestListener) -> Unit) {
        requestListener = RequestListener().also(block)
    }

    /** Returning true from an action means it handled the result and the target is not told. */
    class RequestListener {
        var onFailAction: ((Exception?) -> Boolean)? = null
        var onSuccessAction: ((Drawable) -> Boolean)? = null

        fun onFail(action: (Exception?) -> Boolean) {
            onFailAction = action
        }

        fun onSuccess(action: (Drawable) -> Boolean) {
            onSuccessAction = action
        }
    }

    class DrawableOptions {
        var placeHolderResId: Int = 0
        var placeHolderDrawable: Drawable? = null
        var errorResId: Int = 0
        var errorDrawable: Drawable? = null
        var fallbackResId: Int = 0
        var fallbackDrawable: Drawable? = null

        companion object {
            /** No placeholder, error or fallback image. */
            val DEFAULT = DrawableOptions()
        }
    }

    data class OverrideSize(val width: Int, val height: Int)

    enum class DiskCache { NONE, ALL, AUTOMATIC, RESOURCE, DATA }

    enum class LoadPriority { LOW, NORMAL, HIGH, IMMEDIATE }

    /** Which corners of an image are rounded. */
    enum class CornerType { ALL, LEFT, RIGHT, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }
}
