package com.hihonor.aiso.ui.localsearch.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.databinding.ItemAiSearchLocalOtherViewBinding
import com.hihonor.aiso.ui.databinding.ItemGroupContainerBinding
import com.hihonor.aiso.ui.databinding.ItemHeaderCommonBinding
import com.hihonor.aiso.ui.localsearch.adapter.vh.LocalContainerViewHolder
import com.hihonor.aiso.ui.localsearch.adapter.vh.LocalHeaderViewHolder
import com.hihonor.aiso.ui.localsearch.adapter.vh.LocalOtherHeadViewHolder
import com.hihonor.aiso.ui.localsearch.data.LocalAiSo
import com.hihonor.aiso.ui.localsearch.data.model.DisplayItem
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData
import unnamed.CloseObserver
import unnamed.SchemaKeywordC
import unnamed.q01

/**
 * Shows grouped local results as a flat list of headers, group containers and separators. The list
 * is rebuilt by buildDisplayItems on each setData.
 */
class LocalCardAdapter(
    private val localAi: LocalAiSo,
    private val onHeaderClick: CloseObserver? = null,
    private val onItemClick: SchemaKeywordC? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<DisplayItem>()

    /**
     * The when has no else, so every DisplayItem subtype must map to one of the view types below.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is DisplayItem.Header -> TYPE_HEADER
        is DisplayItem.GroupContainer -> TYPE_GROUP_CONTAINER
        is DisplayItem.Separator -> TYPE_SEPARATOR
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each view type must map to the holder class that onBindViewHolder casts to. A mismatch
        // throws ClassCastException at bind time.
        return when (viewType) {
            TYPE_HEADER -> LocalHeaderViewHolder(
                ItemHeaderCommonBinding.inflate(inflater, parent, false)
            )

            TYPE_GROUP_CONTAINER -> LocalContainerViewHolder(
                ItemGroupContainerBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            TYPE_SEPARATOR -> LocalOtherHeadViewHolder(
                ItemAiSearchLocalOtherViewBinding.inflate(inflater, parent, false)
            )

            else -> throw IllegalStateException("unknown type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is DisplayItem.Header -> {
                // Header top spacing depends on the row before it: 4 dip at position 0, 12 dip
                // after a separator, 22 dip after anything else.
                val prevItem = if (position == 0) null else items[position - 1]
                val padding = if (position == 0) {
                    q01.b().resources.getDimensionPixelSize(R.dimen.ui_4_dip)
                } else {
                    when (prevItem) {
                        is DisplayItem.Separator ->
                            q01.b().resources.getDimensionPixelSize(R.dimen.ui_12_dip)

                        else -> q01.b().resources.getDimensionPixelSize(R.dimen.ui_22_dip)
                    }
                }
                (holder as LocalHeaderViewHolder).bind(
                    item.pkgName,
                    localAi.cardNum,
                    item.totalCount,
                    padding,
                    onHeaderClick
                )
            }

            is DisplayItem.GroupContainer -> {
                (holder as LocalContainerViewHolder)
                    .bind(item.pkgName, localAi.query, item.children, onItemClick)
            }

            is DisplayItem.Separator -> {
                // 分隔线无需绑定数据
                holder as LocalOtherHeadViewHolder
            }
        }
    }

    override fun getItemCount() = items.size

    companion object {
        /**
         * These values must stay distinct. getItemViewType and onCreateViewHolder both rely on
         * them.
         */
        const val TYPE_HEADER = 18
        const val TYPE_GROUP_CONTAINER = 19
        const val TYPE_SEPARATOR = 20
    }

    /**
     * Replaces every item. Because header padding depends on the previous row, the full
     * notifyDataSetChanged rebinds all headers with their new neighbours.
     */
    fun setData(groups: List<SearchResultData>) {
        items.run {
            clear()
            addAll(
                buildDisplayItems(
                    groups,
                    localAi.cardNum,
                    localAi.doMainFirst
                )
            )
        }
        notifyDataSetChanged()
    }
}
