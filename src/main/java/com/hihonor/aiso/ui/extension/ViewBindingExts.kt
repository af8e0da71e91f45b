/*
 * Creates ViewBinding instances by reflection on the generated binding class, either by inflating
 * one under a ViewGroup or by returning a delegate for Fragment properties. It also checks
 * Fragment lifecycle state with a guard.
 */
package com.hihonor.aiso.ui.extension

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import unnamed.AppLogger

inline fun <reified VB : ViewBinding> ViewGroup.viewBinding(): VB {
    val inflater = LayoutInflater.from(context)
    val inflateMethod =
        VB::class.java.getMethod("inflate", LayoutInflater::class.java,
            ViewGroup::class.java, Boolean::class.java)
    // With attachToRoot set to false, this group supplies layout params, but the view is not added
    // to it.
    return inflateMethod
        .invoke(null, inflater, this, false) as VB
}

inline fun <reified T : ViewBinding> Fragment.viewBinding(): FragmentViewBinding<T> =
    FragmentViewBinding(T::class.java)

fun Fragment.isActive(): Boolean =
    kotlin.runCatching {
        val lifecycleActive =
            lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)
        lifecycleActive && view != null &&
            viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)
    }.onFailure {
        AppLogger.logError("", it)
    }.getOrDefault(false)
