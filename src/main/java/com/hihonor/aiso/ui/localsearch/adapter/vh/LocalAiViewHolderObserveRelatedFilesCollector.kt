/*
 * Receives each related-files list emitted by the flow and checks it only while the local AI is
 * not stopped and its state is other than 6.
 */
package com.hihonor.aiso.ui.localsearch.adapter.vh

import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 相关文件的Flow收集器
 */
internal class LocalAiViewHolderObserveRelatedFilesCollector(private val holder: LocalAiViewHolder) : FlowCollector<List<SearchResultData>> {
    override suspend fun emit(value: List<SearchResultData>) {
        // 未停止且状态不为 6 时才检查列表
        if (!holder.vm.localAi.stop.value && holder.vm.localAi.state.value != 6) {
            value.isEmpty()
        }
    }
}
