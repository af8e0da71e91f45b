package com.hihonor.aiso.ui.localsearch.adapter

import com.hihonor.aiso.ui.localsearch.data.model.DisplayItem
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData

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

    // Only the first group whose pkgName equals doMainFirst is pinned. If none matches or
    // doMainFirst is blank, head is null and tail keeps the source order.
    val (head, tail) = filtered
        .takeIf { !doMainFirst.isNullOrBlank() }
        ?.let { list ->
            val idx = list.indexOfFirst { it.pkgName == doMainFirst }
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

private fun appendGroup(limit: Int?, result: ArrayList<DisplayItem>, section: SearchResultData) {
    val pkg = section.pkgName.orEmpty()
    val list = section.itemResults
    val total = list.size
    if (total == 0) return

    val trimmed = when {
        limit != null -> {
            // A negative limit is treated as zero, leaving an empty container under its header.
            val take = if (limit < 0) 0 else limit
            list.take(take)
        }
        else -> list
    }
    // The header carries the untrimmed count: 8 results with limit 3 show 8 in the header but list
    // only 3.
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
