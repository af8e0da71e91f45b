/*
 * Holds view helpers for click debouncing, RTL detection from the default locale, and size updates
 * that reassign layoutParams.
 */
package com.hihonor.aiso.ui.extension

import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.hihonor.aiso.ui.R
import java.util.Locale

/**
 * 防抖动
 */
fun View.isFastClick(threshold: Int): Boolean {
    val now = SystemClock.elapsedRealtime()
    val last = getTag(R.id.fast_click) as? Long
    // Take a threshold of 500 and a stored stamp of 1000. A click at 1300 gives 300 < 500, so it
    // counts as fast and the stamp stays at 1000. Only slow clicks move the stamp.
    return if (now - (last ?: 0L) < threshold) {
        true
    } else {
        setTag(R.id.fast_click, now)
        false
    }
}

fun isRTL(): Boolean = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
        View.LAYOUT_DIRECTION_RTL

fun View.setLayoutHeight(height: Int?) {
    (layoutParams as ViewGroup.LayoutParams).apply {
        // A null height is written as 0. An equal height skips the reassignment, which avoids a
        // needless layout request.
        if (height == null || this.height != height) {
            this.height = height ?: 0
            layoutParams = this
        }
    }
}

fun View.setLayoutWidth(width: Int?) {
    (layoutParams as ViewGroup.LayoutParams).apply {
        if (width == null || this.width != width) {
            this.width = width ?: 0
            layoutParams = this
        }
    }
}
