/*
 * Forwards each emitted state to the holder's changeState with its binding, passing true as the
 * third argument.
 */
package com.hihonor.aiso.ui.localsearch.adapter.vh

import kotlinx.coroutines.flow.FlowCollector

/**
 * 状态的Flow收集器，收到新状态后切换卡片状态
 */
internal class LocalAiViewHolderObserveStateCollector(private val holder: LocalAiViewHolder) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        holder.changeState(holder.binding, value, true)
    }
}
