package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonClass

/**
 * ClassName: LocalAiQueryReq
 * 本地ai请求
 */
@JsonClass(generateAdapter = true)
data class LocalAiQueryReq(
    val query: String,//	原始的用户问题
    val intent: String,//	清洗后的用户问题

    val subScene: String,//子场景

    val localSearchResult: String?,//[可选]服务端本地搜索返回的结果

    val queryUnderstand: String?,//	[可选]服务端智选返回的决策结果

    val session: LocalAiSession,
    val supportInfo: LocalAiSupportInfo,

    /**
     * 用户时区
     */
    val timeZone: String,

    )
