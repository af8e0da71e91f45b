/*
 * Builds a per-corner rounded transformation from four radii, or none when the list has any other
 * size.
 */
package com.hihonor.aiso.ui.common

import com.hihonor.aiso.ui.common.transformation.GranularRoundedCornersTf
import com.hihonor.aiso.ui.imageloader.core.ImageOptions
import com.hihonor.aiso.ui.imageloader.glide.transformtype.TransformType

import java.util.ArrayList

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation

/**
 * 4个方向圆角值不一样
 */
data class TfRoundedCornerRect(val recRoundCornersRadius: ArrayList<Float>) : TransformType {

    override fun transform(
        options: ImageOptions,
        results: ArrayList<Transformation<Bitmap>>
    ): Transformation<Bitmap>? {
        // Only an exact size of 4 is accepted, so 3 values, 5 values or an empty list yield null.
        return if (recRoundCornersRadius.size == 4) {
            // Values go to the constructor in list order, index 0 through 3.
            GranularRoundedCornersTf(
                recRoundCornersRadius[0],
                recRoundCornersRadius[1],
                recRoundCornersRadius[2],
                recRoundCornersRadius[3]
            )
        } else {
            null
        }
    }
}
