/*
 * Base for one kind of item: it creates its holder and binds data, and the payload bind does
 * nothing unless overridden.
 */
package com.hihonor.aiso.ui.base.adapter.multitype.core

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class Strategy<T, VH : RecyclerView.ViewHolder> {

    abstract fun onBindViewHolder(holder: VH, data: T, index: Int)

    open fun onBindViewHolder(
        holder: VH,
        data: T,
        index: Int,
        payloads: MutableList<Any>
    ) {

    }

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

    /**
     * This is an unchecked cast of bindingAdapter, which is null when the holder is not bound.
     */
    fun <A : RecyclerView.Adapter<*>?> RecyclerView.ViewHolder.getAdapter(): A =
        bindingAdapter as A
}
