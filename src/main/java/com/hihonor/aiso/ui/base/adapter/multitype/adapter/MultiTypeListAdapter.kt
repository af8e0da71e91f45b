/*
 * A list adapter that maps each item to a view type and binds it through the IMultiType delegate
 * built from the given strategies. Position-based calls from RecyclerView are turned into
 * item-based calls by looking the item up with getItem. Window attach and detach events are
 * forwarded to MultiTypeViewHolder instances on top of the base lifecycle handling.
 */
package com.hihonor.aiso.ui.base.adapter.multitype.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.aiso.ui.base.adapter.lifecycle.LifecycleListAdapter
import com.hihonor.aiso.ui.base.adapter.multitype.core.IMultiType
import com.hihonor.aiso.ui.base.adapter.multitype.core.MultiTypeImpl
import com.hihonor.aiso.ui.base.adapter.multitype.core.Strategy
import com.hihonor.aiso.ui.base.adapter.multitype.vh.MultiTypeViewHolder

/**
 * 通过 Strategy 支持多种条目类型的 ListAdapter，类型相关的方法委托给 MultiTypeImpl
 */
open class MultiTypeListAdapter<T : Any>(
    val strategies: List<Strategy<*, *>>,
    diffCallback: DiffUtil.ItemCallback<T>
) : LifecycleListAdapter<T, RecyclerView.ViewHolder>(diffCallback),
    IMultiType by MultiTypeImpl(strategies) {

    override fun getItemViewType(position: Int): Int {
        return getItemViewType(getItem(position))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Non-empty payloads mean a partial update, so they are passed to the item bind overload;
        // with no payloads, a full bind runs through the two-argument overload.
        if (payloads.isNotEmpty()) {
            onBindViewHolder(holder, getItem(position), position, payloads)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, getItem(position), position)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is MultiTypeViewHolder<*>) {
            holder.onAttachedToWindow()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is MultiTypeViewHolder<*>) {
            holder.onDetachedToWindow()
        }
    }

}
