package com.hihonor.aiso.ui.localsearch.adapter.vh

import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData
import java.util.Comparator

/**
 * 比较器实现
 * 规则：
 * 1. 包名匹配者靠前 ( `true` < `false` )。
 * 2. 如果双方匹配情况相同，则维持原序 ( 返回 0，符合 stable sort 预期 )。
 */
internal class LocalAiViewHolderPkgNameComparator(private val target: String?) : Comparator<SearchResultData> {
    override fun compare(o1: SearchResultData, o2: SearchResultData): Int {
        // A null target matches only items whose pkgName is also null.
        val isO1Exact = o1.pkgName == target
        val isO2Exact = o2.pkgName == target
        return compareValues(isO2Exact, isO1Exact) // 逆序比较，使 true 排在前面
    }
}
