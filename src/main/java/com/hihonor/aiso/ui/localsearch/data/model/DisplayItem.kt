/*
 * Closed set of list rows: a package's grouped children, its header with a count, or one shared
 * separator.
 */
package com.hihonor.aiso.ui.localsearch.data.model

/**
 * 列表显示的条目数据封装。
 */
sealed class DisplayItem {
    data class GroupContainer(val pkgName: String, val children: List<LocalCommonData>) : DisplayItem()
    data class Header(val pkgName: String, val totalCount: Int) : DisplayItem()
    object Separator : DisplayItem()
}
