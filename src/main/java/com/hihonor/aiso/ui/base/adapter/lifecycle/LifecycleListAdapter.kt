/*
 * Ties a list adapter and its view holders to RecyclerView attach and detach events. Attaching the
 * adapter to a RecyclerView starts its lifecycle, and detaching stops it, which cancels coroutines
 * launched in its scope. Holders that implement ILifecycleFloor start when attached to the window,
 * stop when detached and are destroyed when recycled.
 */
package com.hihonor.aiso.ui.base.adapter.lifecycle

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import unnamed.AppLogger

abstract class LifecycleListAdapter<T, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback), ILifecycleFloor {

    /**
     * 与Adapter依附的RecyclerView
     */
    var recyclerView: RecyclerView? = null

    // 协程上下文，未捕获的异常只记录日志
    override val coroutineContext: CoroutineContext =
        SupervisorJob().plus(object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            // The SupervisorJob keeps one child's failure from cancelling its siblings or the
            // scope itself.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                AppLogger.logError("MagicCompactUtil", exception)
            }
        }).plus(Dispatchers.Main)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        onLifecycleStart()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cleared so that the field does not keep holding the RecyclerView the adapter was
        // detached from.
        this.recyclerView = null
        onLifecycleStop()
    }


    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        if (holder is ILifecycleFloor) {
            holder.onLifecycleStart()
        }
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        if (holder is ILifecycleFloor) {
            holder.onLifecycleStop()
        }
    }

    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        if (holder is ILifecycleFloor) {
            holder.onLifecycleDestroy()
        }
    }

    override fun onLifecycleStart() {
    }

    override fun onLifecycleStop() {
        // cancelChildren leaves the job itself active, so the same scope can launch new coroutines
        // after a later attach.
        coroutineContext.cancelChildren(null)
    }

    override fun onLifecycleDestroy() {
        coroutineContext.cancelChildren(null)
    }
}
