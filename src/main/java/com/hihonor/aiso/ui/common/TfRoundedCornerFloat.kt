/*
 * Float-radius version of TfRoundedCorner that appends a scaling step matched to the scale type
 * and returns a rounded-corner step using the radius as given.
 */
package com.hihonor.aiso.ui.common

import android.widget.ImageView

import com.hihonor.aiso.ui.common.transformation.G2RoundedCorners
import com.hihonor.aiso.ui.imageloader.core.ImageOptions
import com.hihonor.aiso.ui.imageloader.glide.transformtype.TransformType

import java.util.ArrayList

import unnamed.CenterCropTransformation
import com.bumptech.glide.load.resource.bitmap.CenterInside
import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation

/***
 * 浮点型圆角图（自适应imageview scaletype）
 */
data class TfRoundedCornerFloat(val roundRadius: Float) : TransformType {

    override fun transform(
        options: ImageOptions,
        results: ArrayList<Transformation<Bitmap>>
    ): Transformation<Bitmap> {
        val scalaType = options.imageView?.scaleType
        // FIT_CENTER and CENTER also map to a center crop, so a FIT_CENTER view with radius 8.5f
        // gets a center crop added plus an 8.5f corner step.
        if (scalaType == ImageView.ScaleType.FIT_CENTER
            || scalaType == ImageView.ScaleType.CENTER
            || scalaType == ImageView.ScaleType.CENTER_CROP
        ) {
            results.add(CenterCropTransformation())
        }
        if (scalaType == ImageView.ScaleType.CENTER_INSIDE) {
            results.add(CenterInside())
        }
        // The returned step is not added to results and reaches the caller apart from the scaling
        // step.
        return G2RoundedCorners(roundRadius)
    }
}
