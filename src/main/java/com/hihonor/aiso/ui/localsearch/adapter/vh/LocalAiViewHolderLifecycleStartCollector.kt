/*
 * Calls the holder's inStop with its binding on every true value from the collected flow; false
 * values are ignored.
 */
package com.hihonor.aiso.ui.localsearch.adapter.vh

import kotlinx.coroutines.flow.FlowCollector

/**
 * 停止信号的Flow收集器，收到 true 时进入停止状态
 * @see com.hihonor.aiso.ui.localsearch.adapter.vh.LocalAiViewHolderLifecycleStopCollector
 */
internal class LocalAiViewHolderLifecycleStartCollector(private val holder: LocalAiViewHolder) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            holder.inStop(holder.binding)
        }
    }
}
