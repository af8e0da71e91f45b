/*
 * Turns SearchResultData groups into a flat RecyclerView list of header rows, group containers and
 * at most one separator, and binds each row to its holder. setData rebuilds the rows through
 * buildDisplayItems, using the LocalAiSo's cardNum as the per-group limit and doMainFirst as the
 * pinned package, then refreshes the whole list. getItemViewType maps each DisplayItem subtype to
 * a view type, and onCreateViewHolder turns that type into the matching holder. Header rows take
 * their top padding from the row above, and containers receive the query and the item click
 * callback.
 */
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
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData
import unnamed.AppContextHolder

class LocalCardAdapter(
    private val localAi: LocalAiSo,
    private val onHeaderClick: CloseObserver<String>? = null,
    private val onItemClick: ((LocalCommonData, Int) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the flattened rows rebuilt by setData, and every adapter position indexes into
     * this list, so it must only change together with a notify call.
     */
    private val items = mutableListOf<DisplayItem>()

    /**
     * The when has no else branch, so it must cover every DisplayItem subtype; a new subtype needs
     * a view type here and a branch in onCreateViewHolder.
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
        // View types only come from getItemViewType, so the throwing branch is reached only for a
        // value outside these three constants.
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
        // The header gets the untrimmed totalCount together with cardNum, while the container gets
        // only the trimmed children.
        when (val item = items[position]) {
            is DisplayItem.Header -> {
                val prevItem = if (position == 0) null else items[position - 1]
                // Top padding depends on the previous row: ui_4_dip for the first row, ui_12_dip
                // right after the Separator, and ui_22_dip after anything else (a previous group's
                // container). For example, with rows Header, Container, Separator, Header, the
                // header at 0 gets 4 dip and the one at 3 gets 12 dip.
                val padding = if (position == 0) {
                    AppContextHolder.getContext().resources.getDimensionPixelSize(R.dimen.ui_4_dip)
                } else {
                    when (prevItem) {
                        is DisplayItem.Separator ->
                            AppContextHolder.getContext().resources.getDimensionPixelSize(R.dimen.ui_12_dip)

                        else -> AppContextHolder.getContext().resources.getDimensionPixelSize(R.dimen.ui_22_dip)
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
         * These values only need to differ from each other, because getItemViewType returns them
         * and onCreateViewHolder switches on them.
         */
        const val TYPE_HEADER = 18
        const val TYPE_GROUP_CONTAINER = 19
        const val TYPE_SEPARATOR = 20
    }

    fun setData(groups: List<SearchResultData>) {
        items.run {
            // Clearing first makes setData a replacement rather than an append, so an empty list,
            // or groups without results, leaves the adapter empty.
            clear()
            addAll(
                buildDisplayItems(
                    groups,
                    localAi.cardNum,
                    localAi.doMainFirst
                )
            )
        }
        // Every row is invalidated, since no per-item diff is computed.
        notifyDataSetChanged()
    }
}

/**
 * 纯函数：构建本地搜索分组展示数据。
 *
 * 规则：
 * 1) doMainFirst 命中的分组置顶
 * 2) 分组内部按需裁剪（perCategoryLimit）
 * 3) 有置顶且仍有其他分组时，在两段之间插入 Separator
 * 4) 过滤掉没有 itemResults 的分组（无结果不渲染）
 */
fun buildDisplayItems(
    source: List<SearchResultData>,
    perCategoryLimit: Int? = null,
    doMainFirst: String? = null
): List<DisplayItem> {
    if (source.isEmpty()) return emptyList()

    // 过滤掉没有结果的分组
    val filtered = source.filter { !it.itemResults.isNullOrEmpty() }
    if (filtered.isEmpty()) return emptyList()

    // head is the first filtered group whose pkgName equals doMainFirst, and tail is the remaining
    // groups in their original order. When doMainFirst is null or blank, or nothing matches, head
    // is null and tail is the whole filtered list. For example, groups A, B, C with doMainFirst B
    // give head B and tail [A, C].
    val (head, tail) = filtered
        .takeIf { !doMainFirst.isNullOrBlank() }
        ?.let { list ->
            val idx = list.indexOfFirst { it.pkgName == doMainFirst }
            // Only the first match is pulled out, so a second group with the same pkgName stays in
            // tail.
            if (idx >= 0) list[idx] to list.toMutableList().apply { removeAt(idx) } else null to list
        } ?: (null to filtered)

    val result = ArrayList<DisplayItem>()

    // 置顶分组
    if (head != null) {
        appendGroup(perCategoryLimit, result, head)
    }

    // 有头无尾时不加分割线
    if (head != null && tail.isNotEmpty()) {
        result.add(DisplayItem.Separator)
    }

    // 其余分组
    for (section in tail) {
        appendGroup(perCategoryLimit, result, section)
    }

    return result
}

/**
 * Adds a Header carrying the group's full size, followed by a GroupContainer with at most limit
 * items. A null limit keeps all items, a negative limit is clamped to zero, and a null pkgName
 * becomes an empty string. For example, 7 results with limit 3 give Header(pkg, 7) and a container
 * holding the first 3.
 */
private fun appendGroup(limit: Int?, result: ArrayList<DisplayItem>, section: SearchResultData) {
    val pkg = section.pkgName.orEmpty()
    val list = section.itemResults
    val total = list.size
    if (total == 0) return

    val trimmed = when {
        limit != null -> {
            val take = if (limit < 0) 0 else limit
            list.take(take)
        }
        else -> list
    }
    result.add(DisplayItem.Header(pkg, total))
    result.add(DisplayItem.GroupContainer(pkg, trimmed))   // 注意：这里丢弃 total
}

// 按来源包名映射子列表的卡片类型
fun mapPkgToChildType(pkgName: String): Int = when (pkgName) {
    "com.hihonor.notepad" -> 101
    "com.hihonor.calendar", "com.android.providers.calendar" -> 104
    "com.hihonor.collectcenter" -> 117
    "com.hihonor.photos" -> 114
    else -> 106
}
