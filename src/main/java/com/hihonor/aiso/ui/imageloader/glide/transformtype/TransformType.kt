package com.hihonor.aiso.ui.imageloader.glide.transformtype

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.hihonor.aiso.ui.imageloader.core.ImageOptions
import java.util.ArrayList

/**
 * A kind of transformation chosen by name (TfCenterCrop, TfRoundedCorner ...). transform may add
 * the transformations that must run first to results, and gives its own one, or null for none.
 */
interface TransformType {
    fun transform(options: ImageOptions, results: ArrayList<Transformation<Bitmap>>): Transformation<Bitmap>?
}
