/*
 * Extension functions on HwImageView that gather load settings into one ImageOptions, bind it to
 * the receiving view and pass it to GlideImageLoader. loadImage exposes each setting as a
 * defaulted parameter. load and loadIntoCustomTarget instead take a lambda that edits the options
 * before the load starts. clear goes straight to Glide to stop work tied to the view.
 */
package com.hihonor.aiso.ui.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.hihonor.aiso.ui.imageloader.core.ImageOptions
import com.hihonor.aiso.ui.imageloader.core.ImageOptions.DiskCache
import com.hihonor.aiso.ui.imageloader.core.ImageOptions.DrawableOptions.Companion.DEFAULT
import com.hihonor.aiso.ui.imageloader.core.ImageOptions.LoadPriority
import com.hihonor.aiso.ui.imageloader.core.ImageOptions.OverrideSize
import com.hihonor.aiso.ui.imageloader.glide.GlideImageLoader
import com.hihonor.aiso.ui.imageloader.glide.transformtype.TransformType
import com.hihonor.uikit.hwimageview.widget.HwImageView
import com.bumptech.glide.load.Transformation

/**
 * @description ImageView扩展
 */

/**
 * @description 加载图片
 */
@JvmOverloads
fun HwImageView.loadImage(
    res: Any?,
    retryCount: Int = 0,
    retryDelayTime: Long = ImageLoader.DEFAULT_RETRY_DELAY_TIME,
    placeHolderResId: Int = DEFAULT.placeHolderResId,
    placeHolderDrawable: Drawable? = DEFAULT.placeHolderDrawable,
    errorResId: Int = DEFAULT.errorResId,
    errorDrawable: Drawable? = DEFAULT.errorDrawable,
    fallbackResId: Int = DEFAULT.fallbackResId,
    fallbackDrawable: Drawable? = DEFAULT.fallbackDrawable,
    skipMemoryCache: Boolean = false,
    diskCacheStrategy: DiskCache = DiskCache.AUTOMATIC,
    priority: LoadPriority = LoadPriority.NORMAL,
    thumbnail: Float = 0f,
    thumbnailUrl: Any? = null,
    size: OverrideSize? = null,
    isAnim: Boolean = true,
    isCrossFade: Boolean = false,
    format: Bitmap.Config? = null,
    vararg transformation: Transformation<Bitmap>,
    transformationTypes: Array<TransformType>? = null,
    onProgressListener: Function4<String, Boolean, Int, Boolean, Boolean>? = null,
    loadCallback: ((onSuccess: Boolean) -> Unit)? = null,
    requestListener: ((Any?) -> Unit)? = null
) {
    // Every argument is copied into a fresh options object, and the receiver supplies both
    // imageView and context, so callers never pass them. From Kotlin, parameters declared after
    // the vararg transformation can only be given by name.
    val imageOptions = ImageOptions().apply {
        this.res = res
        this.retryCount = retryCount
        this.retryDelayTime = retryDelayTime
        this.imageView = this@loadImage
        this.context = this@loadImage.context
        this.placeHolderResId = placeHolderResId
        this.placeHolderDrawable = placeHolderDrawable
        this.errorResId = errorResId
        this.errorDrawable = errorDrawable
        this.fallbackResId = fallbackResId
        this.fallbackDrawable = fallbackDrawable
        this.isCrossFade = isCrossFade
        this.skipMemoryCache = skipMemoryCache
        this.isAnim = isAnim
        this.diskCacheStrategy = diskCacheStrategy
        this.priority = priority
        this.thumbnail = thumbnail
        this.thumbnailUrl = thumbnailUrl
        this.size = size
        this.format = format
        this.transformation = transformation
        this.transformationTypes = transformationTypes
    }
    // The progress listener is handed over even when it is null, whereas the request listener
    // below is registered only when one was supplied.
    imageOptions.progressListener(onProgressListener)
    requestListener?.let {
        imageOptions.requestListener(requestListener)
    }
    // loadCallback travels beside the options rather than inside them, and receives a Boolean
    // named onSuccess.
    GlideImageLoader.loadImage(imageOptions, loadCallback)
}

fun HwImageView.clear() {
    // Glide cancels any pending request for this view and releases the resources it held for it.
    Glide.with(this).clear(this)
}

/**
 *
 * 最底层图片加载方法, onProgressListener回调可在这里设置
 *
 * 其他场景加载图片请参考: loadImage的扩展函数
 */
fun HwImageView.load(res: Any?, options: ((ImageOptions) -> Unit)? = null) {

    val imageOptions = ImageOptions()
    imageOptions.res = res
    imageOptions.imageView = this

    // The lambda runs after res and imageView are set, so it may replace either one; unlike
    // loadImage, this function does not fill in context.
    options?.invoke(imageOptions)

    GlideImageLoader.loadImage(imageOptions)
}

fun HwImageView.loadIntoCustomTarget(res: Any?, options: ((ImageOptions) -> Unit)? = null) {

    val imageOptions = ImageOptions()
    imageOptions.res = res
    imageOptions.imageView = this

    options?.invoke(imageOptions)

    // The setup is the same as in load, but the request goes to loadImageIntoCustomTarget instead.
    GlideImageLoader.loadImageIntoCustomTarget(imageOptions)
}
