package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonClass

/**
 * 本地数据结果类,每条搜索结果的
 *
 * @property isShowBg  true-显示背景样式 false-不显示背景样式
 * @constructor Create empty Match data
 */
@JsonClass(generateAdapter = true)
open class MatchData {
    var keywordForBindData: String? = null
    var appPriority: Int? = null
    /**
     * Stays false when the JSON omits isShowBg. A JSON null is rejected by the adapter.
     */
    var isShowBg: Boolean = false
}
