/*
 * Walks a Context down its ContextWrapper base chain to the first Activity, or returns null if
 * there is none.
 */
package com.hihonor.aiso.ui.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Context扩展
 */
fun Context.findActivity(): Activity? {
    return if (this is Activity) this
    else if (this is ContextWrapper) baseContext.findActivity()
    else null
}
