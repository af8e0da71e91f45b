/*
 * Holds one local AI query response as decoded by NewLocalAiQueryRspJsonAdapter; every property is
 * nullable, and the seven after doneFlag default to null when their keys are absent.
 */
package com.hihonor.aiso.ui.localsearch.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewLocalAiQueryRsp(
    val resultCode: Int?,
    val subCode: String?,
    val subCodeMsg: String?,
    val firstFlag: Boolean?,
    val doneFlag: Boolean?,
    val answer: String? = null,
    val dataSource: String? = null,
    val executionStatus: String? = null,
    val llmIntentCode: String? = null,
    val type:String? = null,
    val sessionId:String? = null,
    val crossDeviceData:Boolean? = null
)
