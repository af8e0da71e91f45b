package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonClass

/**
 * 参考信息数据类
 *
 * @property index 下标
 * @property title 标题
 * @property bizKId 参考信息唯一标识
 */
@JsonClass(generateAdapter = true)
data class LocalAiReference(
    val index: Int?,
    val title: String?,
    val bizKId: String?,
)
