package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonClass

/**
 * 端侧问答响应类
 *
 * @property isEnd 是否最后一包，是true，否false
 * @property choices 回答数据
 */
@JsonClass(generateAdapter = true)
data class LocalAiQueryRsp(
    val isEnd: Boolean?,
    val choices: List<LocalAiChoice>?,
)
