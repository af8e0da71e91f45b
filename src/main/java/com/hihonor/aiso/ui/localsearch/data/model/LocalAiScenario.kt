package com.hihonor.aiso.ui.localsearch.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Scenario描述类
 *
 * @property maxLineCountOfFoldingSummary 折叠态答案摘要接口折叠态回复最大行数
 * @property maxLineCountOfUnfoldingSummary 概述能力答案摘要接口展开态回复最大行数
 * @property timeoutForSearchKit 概述端侧知识检索接口返回超时时间
 * @property hideCardDelayTimeForNoResult 概述能力卡片无检索结果时收起延迟
 * @property maxFileCountOfDtlPage 概述端侧知识检索最大条数上限
 * @property maxFileCountOfEachFileType 概述端侧知识检索Scenario下单个文件类型允许回传最大条数上限
 * @property prompt 概述能力答案摘要LLM提示
 * @property timeoutForCloudResp 概述能力答案摘要模型回复超时时间
 */
@Keep
@JsonClass(generateAdapter = true)
data class LocalAiScenario(
    val maxLineCountOfFoldingSummary: Int?,
    val maxLineCountOfUnfoldingSummary: Int?,
    val timeoutForSearchKit: Int?,
    val hideCardDelayTimeForNoResult: Int?,
    val maxFileCountOfDtlPage: Int?,
    val maxFileCountOfEachFileType: Int?,
    val prompt: String?,
    val timeoutForCloudResp: Int?,
)
