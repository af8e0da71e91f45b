/*
 * Gets a RecyclerView child's ViewHolder by reflectively reading the private mViewHolder field of
 * its layout params.
 */
package com.hihonor.aiso.ui.extension

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.AppLogger

fun View.getHolder(): RecyclerView.ViewHolder? {
    // Layout params that are not RecyclerView.LayoutParams also give null.
    return kotlin.runCatching {
        (layoutParams as? RecyclerView.LayoutParams)?.let {
            val mViewHolder = RecyclerView.LayoutParams::class.java.getDeclaredField("mViewHolder")
            mViewHolder.isAccessible = true
            mViewHolder.get(it) as? RecyclerView.ViewHolder
        }
    }.onFailure {
        // Reflection failures are logged and yield null.
        AppLogger.logError("", it)
    }.getOrNull()
}
