package com.hihonor.aiso.ui.bottomsheet

import android.content.Context
import unnamed.AbstractMarkerSource
import unnamed.CancellableTask
import unnamed.CoroutineContext
import unnamed.CoroutineStart
import unnamed.EmptyCoroutineContext
import unnamed.LifecycleProvider
import unnamed.SchemaKeywordC
import unnamed.launch
import unnamed.lifecycleScope

/**
 * Returns null when no LifecycleProvider is found in the context chain. In that case the block is
 * never started.
 */
fun Context.launch(context: CoroutineContext = EmptyCoroutineContext,
                   start: CoroutineStart = CoroutineStart.DEFAULT, block: SchemaKeywordC): CancellableTask? {
    val lifecycleOwner = lifecycleOwner()
    return lifecycleOwner?.let { owner ->
        owner.lifecycleScope.launch(context, start, block)
    }
}

/**
 * Null when the context chain has no LifecycleProvider.
 */
fun Context.lifecycleScope(): AbstractMarkerSource? {
    val lifecycleOwner: LifecycleProvider? = lifecycleOwner()
    return lifecycleOwner?.let {
        return@let it.lifecycleScope
    }
}
