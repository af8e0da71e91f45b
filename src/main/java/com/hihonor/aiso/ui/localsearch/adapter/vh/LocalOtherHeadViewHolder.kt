package com.hihonor.aiso.ui.localsearch.adapter.vh

import androidx.recyclerview.widget.RecyclerView
import com.hihonor.aiso.ui.databinding.ItemAiSearchLocalOtherViewBinding

/**
 * LocalOtherHeadViewHolder
 *
 * @param binding binding
 */
class LocalOtherHeadViewHolder(
    binding: ItemAiSearchLocalOtherViewBinding
) : RecyclerView.ViewHolder(binding.root)
