package com.hihonor.aiso.ui.bottomsheet

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Returns null when no LifecycleOwner is found in the context chain. In that case the block is
 * never started.
 */
fun Context.launch(context: CoroutineContext = EmptyCoroutineContext,
                   start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> Unit): Job? {
    val lifecycleOwner = lifecycleOwner()
    return lifecycleOwner?.let { owner ->
        owner.lifecycleScope.launch(context, start, block)
    }
}

/**
 * Null when the context chain has no LifecycleOwner.
 */
fun Context.lifecycleScope(): LifecycleCoroutineScope? {
    val lifecycleOwner: LifecycleOwner? = lifecycleOwner()
    return lifecycleOwner?.let {
        return@let it.lifecycleScope
    }
}
