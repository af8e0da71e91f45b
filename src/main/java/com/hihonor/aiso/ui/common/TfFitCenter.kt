package com.hihonor.aiso.ui.common

import com.hihonor.aiso.ui.imageloader.core.ImageOptions
import com.hihonor.aiso.ui.imageloader.glide.transformtype.TransformType

import java.util.ArrayList

import unnamed.FitCenterTransformation
import unnamed.Transformation2

class TfFitCenter: TransformType {
    override fun transform(
        options: ImageOptions,
        results: ArrayList<Transformation2>
    ): Transformation2 {
        // Ignores options and results and always returns a new fit-center transformation.
        return FitCenterTransformation()
    }
}
