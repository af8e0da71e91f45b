/*
 * A view holder that is also a coroutine scope on the main thread, whose coroutines are cancelled
 * when the adapter reports it detached or recycled. On recycle it also clears the adapter of any
 * nested RecyclerView returned by getInnerRv, which returns null here unless a subclass overrides
 * it.
 */
package com.hihonor.aiso.ui.base.adapter.lifecycle

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import unnamed.AppLogger

open class LifecycleViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView), ILifecycleFloor, ILifecycleContainer {

    companion object {
        const val TAG = "LifecycleViewHolder"
    }

    override fun getInnerRv(): RecyclerView? {
        return null
    }

    // 协程上下文，未捕获的异常只记录日志
    override val coroutineContext: CoroutineContext =
        SupervisorJob().plus(object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                AppLogger.logError(TAG, exception)
            }
        }).plus(Dispatchers.Main)

    override fun onLifecycleStart() {
        // Starting a holder marked as not recyclable throws, so isRecyclable must stay true
        // whenever the holder is attached to the window.
        if (!isRecyclable) {
            throw IllegalStateException("This ViewHolder isn't recyclable.")
        }
    }

    override fun onLifecycleStop() {
        coroutineContext.cancelChildren(null)
    }

    override fun onLifecycleDestroy() {
        coroutineContext.cancelChildren(null)
        getInnerRv()?.adapter = null
    }
}
