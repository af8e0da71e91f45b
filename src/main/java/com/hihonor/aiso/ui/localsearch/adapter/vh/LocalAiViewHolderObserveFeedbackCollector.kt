/*
 * Shows the feedback dialog for each true value, but only while the item view is attached to a
 * window. Values that arrive while it is detached are dropped by this collector.
 */
package com.hihonor.aiso.ui.localsearch.adapter.vh

import kotlinx.coroutines.flow.FlowCollector

/**
 * 反馈弹窗的Flow收集器，视图已挂载且收到 true 时显示反馈弹窗
 */
internal class LocalAiViewHolderObserveFeedbackCollector(private val holder: LocalAiViewHolder) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (!holder.itemView.isAttachedToWindow) {
            return
        }
        if (value) {
            holder.showAiSoFeedBackDialog()
        }
    }
}
