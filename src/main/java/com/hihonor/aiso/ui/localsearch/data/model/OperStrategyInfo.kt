/*
 * Immutable record of four nullable values, parsed from and written to JSON through Moshi.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OperStrategyInfo(
    val localAiSubSceneType: String?,
    val localAiNeedOnline: Int?,
    val localAiContentShowStrategy: Int?,
    val localAiShowSummary: Int?,
)
