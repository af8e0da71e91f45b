/*
 * Holds loader-wide constants, forwards an id generator to LocalDateLoader, and checks whether a
 * context's activity is still usable.
 */
package com.hihonor.aiso.ui.imageloader

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.hihonor.aiso.ui.extension.findActivity
import com.hihonor.aiso.ui.imageloader.glide.LocalDateLoader
import unnamed.ValueProvider3

object ImageLoader {

    const val TAG = "ImageLoader"

    const val DEFAULT_RETRY_DELAY_TIME = 100L // 默认重试时间间隔

    fun init(idGenerator: ValueProvider3) {
        LocalDateLoader.init(idGenerator)
    }

    /**
     * Returns true only when findActivity yields an activity that is finishing or destroyed; a
     * missing activity or any other context type gives false.
     */
    fun invalidAnchor(context: Context): Boolean {
        if (context is Activity || context is ContextWrapper) {
            val activity = context.findActivity()
            if (activity?.isFinishing == true || activity?.isDestroyed == true) {
                return true
            }
        }
        return false
    }

}
