/*
 * Mutable holder that getVisibleAreaPercent fills with the visible rect and cover rect it used.
 */
package com.hihonor.aiso.ui.widget.exposure

import android.graphics.Rect

data class SavedExposureRect(
    var visibleRect: Rect? = null,
    var coverRect: Rect? = null
)
