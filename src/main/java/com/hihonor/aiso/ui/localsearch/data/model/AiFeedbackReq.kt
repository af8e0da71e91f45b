package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonClass

/**
 * AI Feedback request
 */
@JsonClass(generateAdapter = true)
class AiFeedbackReq(
    val sceneCode: String,
    val negativeType: Int,
    val requestId: String,
    val wordCode: String?,
    val remark: String?
)
