/*
 * On a false value, stops the shimmer animation, but only while the local AI state equals 5. True
 * values and other states are ignored.
 */
package com.hihonor.aiso.ui.localsearch.adapter.vh

import kotlinx.coroutines.flow.FlowCollector

/**
 * 收到 false 且状态为 5 时停止闪光动画
 * @see com.hihonor.aiso.ui.localsearch.adapter.vh.LocalAiViewHolderLifecycleStartCollector
 */
internal class LocalAiViewHolderLifecycleStopCollector(private val holder: LocalAiViewHolder) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (!value && holder.vm.localAi.state.value == 5) {
            holder.binding.shimmerLayout.stopAnimation()
        }
    }
}
