/*
 * Watches the adapter's data changes and, on each change, asks the holder to evaluate the card's
 * layout mode again.
 */
package com.hihonor.aiso.ui.localsearch.adapter.vh

import androidx.recyclerview.widget.RecyclerView
import com.hihonor.aiso.ui.databinding.ItemLocalAiUiBinding
import unnamed.AppLogger

/**
 * 监听列表数据变化，变化后重新评估卡片布局模式
 */
internal class LocalAiViewHolderCardDataObserver(
    private val binding: ItemLocalAiUiBinding,
    private val holder: LocalAiViewHolder
) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        super.onChanged()
        // Posted to the list's message queue so the evaluation runs later, not inside the change
        // callback. Expanded tips pass 0; otherwise the saved lastHidden is passed.
        binding.rvLocalShow.post {
            AppLogger.debug("LocalAiVH", "ViewHolder AdapterDataObserver: onChanged")
            // 使用保存的上一次界面状态应用布局
            holder.evaluateLayoutMode(binding, if (holder.vm.localAi.tipsExpanded) 0 else holder.lastHidden)
        }
    }
}
