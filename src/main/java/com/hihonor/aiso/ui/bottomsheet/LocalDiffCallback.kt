/*
 * DiffUtil callback that compares an old and a new list of SearchResultData so a RecyclerView can
 * update only the rows that changed. Item identity uses keyword, pkgName, isCollapse,
 * exposureStatusFloor and isLocked. Content equality uses itemResults, isRefreshService and
 * isLocked. Every callback logs its inputs or result.
 */
package com.hihonor.aiso.ui.bottomsheet

import androidx.recyclerview.widget.DiffUtil
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData
import unnamed.LogUtils

class LocalDiffCallback(
    private val oldList: List<SearchResultData>,
    private val newList: List<SearchResultData>,
) : DiffUtil.Callback() {
    companion object {
        const val TAG = "LocalDiffCallback"
    }

    override fun getOldListSize(): Int {
        LogUtils.d(TAG, "getOldListSize, oldList size : ${oldList.size}")
        return oldList.size
    }

    override fun getNewListSize(): Int {
        LogUtils.d(TAG, "getNewListSize, newList size : ${newList.size}")
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // getOrNull turns an out-of-range position into null, and two nulls compare equal.
        val queryEquals = oldList.getOrNull(oldItemPosition)?.keyword == newList.getOrNull(newItemPosition)?.keyword
        val pkgNameEquals = oldList.getOrNull(oldItemPosition)?.pkgName == newList.getOrNull(newItemPosition)?.pkgName
        val isCollapseEquals = oldList.getOrNull(oldItemPosition)?.isCollapse == newList.getOrNull(newItemPosition)?.isCollapse
        val exposureStatusFloorEquals = oldList.getOrNull(oldItemPosition)?.exposureStatusFloor == newList.getOrNull(
            newItemPosition,
        )?.exposureStatusFloor
        val isLockEquals =
            oldList.getOrNull(oldItemPosition)?.isLocked == newList.getOrNull(newItemPosition)?.isLocked
        LogUtils.d(
            TAG,
            "areItemsTheSame, querySame : $queryEquals, pkgSame : $pkgNameEquals, isCollapse : $isCollapseEquals, exposureStatusFloor : ${exposureStatusFloorEquals}, isLock : $isLockEquals",
        )
        // Because collapse, exposure and lock state are part of identity, a change in any of them
        // makes DiffUtil treat the row as removed and reinserted rather than changed in place.
        return queryEquals && pkgNameEquals && isCollapseEquals && exposureStatusFloorEquals && isLockEquals
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Uses ==, so whether two results match depends on the equals implementation of the
        // itemResults type.
        val itemResultsEquals = oldList.getOrNull(oldItemPosition)?.itemResults == newList.getOrNull(newItemPosition)?.itemResults
        val isRefreshServiceEquals =
            oldList.getOrNull(oldItemPosition)?.isRefreshService == newList.getOrNull(newItemPosition)?.isRefreshService
        val isLockEquals =
            oldList.getOrNull(oldItemPosition)?.isLocked == newList.getOrNull(newItemPosition)?.isLocked
        val bool = itemResultsEquals && isRefreshServiceEquals && isLockEquals
        LogUtils.d(TAG, "areContentsTheSame, bool : $bool")
        return bool
    }
}
