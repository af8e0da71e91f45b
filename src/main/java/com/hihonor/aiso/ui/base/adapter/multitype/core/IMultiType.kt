/*
 * The contract an adapter delegates to: it maps each data item to a view type and a strategy, then
 * creates and binds view holders through that strategy.
 */
package com.hihonor.aiso.ui.base.adapter.multitype.core

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface IMultiType {
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    fun getItemViewType(data: Any): Int
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any, position: Int)
    fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        data: Any,
        position: Int,
        payloads: MutableList<Any>
    )

    fun getStrategy(data: Any): Strategy<Any, RecyclerView.ViewHolder>
    fun getStrategyIndex(data: Any): Int
}
