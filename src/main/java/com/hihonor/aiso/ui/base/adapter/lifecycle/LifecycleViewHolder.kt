package com.hihonor.aiso.ui.base.adapter.lifecycle

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.AppLogger
import unnamed.h3
import unnamed.k11
import unnamed.lk6
import unnamed.mp7
import unnamed.oj3
import unnamed.q11
import unnamed.r11
import unnamed.rb4

open class LifecycleViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView), ILifecycleFloor, ILifecycleContainer {

    companion object {
        const val TAG = "LifecycleViewHolder"
    }

    /**
     * Holders with a nested list return it so destroy can clear its adapter.
     */
    override fun getInnerRv(): RecyclerView? {
        return null
    }

    // 协程上下文，未捕获的异常只记录日志
    override val coroutineContext: k11 =
        mp7.H(lk6.a(), object : h3(q11.a), r11 {
            override fun handleException(context: k11, exception: Throwable) {
                AppLogger.logError(TAG, exception)
            }
        }).plus(rb4.a)

    override fun onLifecycleStart() {
        // Holders marked unrecyclable fail here on attach, so lifecycle holders must stay
        // recyclable.
        if (!isRecyclable) {
            throw IllegalStateException("This ViewHolder isn't recyclable.")
        }
    }

    override fun onLifecycleStop() {
        oj3.b(coroutineContext, null)
    }

    override fun onLifecycleDestroy() {
        oj3.b(coroutineContext, null)
        // Clearing the adapter makes it receive onDetachedFromRecyclerView, which stops a nested
        // LifecycleListAdapter.
        getInnerRv()?.adapter = null
    }
}
