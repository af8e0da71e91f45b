package com.hihonor.aiso.ui.imageloader.glide.target

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.hihonor.aiso.ui.imageloader.glide.progress.ProgressManager

/**
 * Shows the drawable in the image view and tells loadCallback whether the load succeeded. The
 * progress listener of res (keyed by res.toString()) is dropped when the load ends.
 */
class GlideImageViewTarget(
    view: ImageView?,
    private val res: Any?,
    private val loadCallback: ((Boolean) -> Unit)?
) : DrawableImageViewTarget(requireNotNull(view)) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        super.onResourceReady(resource, transition)
        ProgressManager.removeListener(res.toString())
        loadCallback?.invoke(true)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        ProgressManager.removeListener(res.toString())
        loadCallback?.invoke(false)
    }
}
