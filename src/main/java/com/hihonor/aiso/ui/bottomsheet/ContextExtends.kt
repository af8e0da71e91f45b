/*
 * Follows a Context's ContextWrapper chain through baseContext and returns the first Activity or
 * the first LifecycleOwner it finds. It returns null when the chain ends without one.
 */
package com.hihonor.aiso.ui.bottomsheet

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

/**
 * The receiver is nullable, so a null context yields null.
 */
fun Context?.findActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

/**
 * Same unwrapping as findActivity, but it stops at the first LifecycleOwner.
 */
fun Context.lifecycleOwner(): LifecycleOwner? {
    return when (this) {
        is LifecycleOwner -> this
        is ContextWrapper -> baseContext.lifecycleOwner()
        else -> null
    }
}
