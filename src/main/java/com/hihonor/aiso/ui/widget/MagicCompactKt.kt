/*
 * Computes IS_HONOR_SDK once: true only if MAGIC_SDK_INT reads above 31, and any failure gives
 * false.
 */
@file:JvmName("MagicCompactKt")

package com.hihonor.aiso.ui.widget

import com.hihonor.android.os.Build
import unnamed.AppLogger

val IS_HONOR_SDK: Boolean =
    runCatching { Build.VERSION.MAGIC_SDK_INT > 31 }.getOrDefault(false)
        .apply {
            AppLogger.debug("MagicCompact", "HONOR_SDK $this")
        }
