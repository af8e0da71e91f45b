/*
 * Collects error-tip strings from a flow and passes each one, together with the binding, to the
 * holder's setErrorTips.
 */
package com.hihonor.aiso.ui.localsearch.adapter.vh

import com.hihonor.aiso.ui.databinding.ItemLocalAiUiBinding
import kotlinx.coroutines.flow.FlowCollector

/**
 * 错误提示的Flow收集器，收到后设置错误提示
 */
internal class LocalAiViewHolderChangeStateCollector(
    private val holder: LocalAiViewHolder,
    private val binding: ItemLocalAiUiBinding
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        holder.setErrorTips(binding, value)
    }
}
