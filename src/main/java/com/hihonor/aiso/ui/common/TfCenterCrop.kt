/*
 * TransformType that always yields a fresh CenterCropTransformation.
 */
package com.hihonor.aiso.ui.common

import com.hihonor.aiso.ui.imageloader.core.ImageOptions
import com.hihonor.aiso.ui.imageloader.glide.transformtype.TransformType

import java.util.ArrayList

import unnamed.CenterCropTransformation
import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation

class TfCenterCrop: TransformType {
    override fun transform(
        options: ImageOptions,
        results: ArrayList<Transformation<Bitmap>>
    ): Transformation<Bitmap> {
        // Ignores both options and results, so nothing is appended and each call returns a new
        // instance.
        return CenterCropTransformation()
    }
}
