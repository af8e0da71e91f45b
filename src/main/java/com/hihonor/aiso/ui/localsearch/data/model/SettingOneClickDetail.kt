package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonClass

/**
 * 设置项信息
 */
@JsonClass(generateAdapter = true)
data class SettingOneClickDetail(
    val settingPath: List<String>?,
    val commandForUIAgent: String?
)
