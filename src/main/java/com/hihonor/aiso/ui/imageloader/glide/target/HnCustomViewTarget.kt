package com.hihonor.aiso.ui.imageloader.glide.target

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.hihonor.aiso.ui.imageloader.glide.progress.ProgressManager

/**
 * A view target for loads into views that recycle (loadIntoCustomTarget). Shows the placeholder,
 * the result or the error drawable in the image view.
 */
class HnCustomViewTarget(view: ImageView, private val res: Any?) :
    CustomViewTarget<ImageView, Drawable>(view) {

    override fun onResourceLoading(placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        ProgressManager.removeListener(res.toString())
        view.setImageDrawable(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        ProgressManager.removeListener(res.toString())
        view.setImageDrawable(errorDrawable)
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
    }
}
