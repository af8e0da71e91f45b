/*
 * Carries a nullable index, an OutputMessage and a finishReason string.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalAiChoice(
    val index: Int?,
    val message: OutputMessage?,
    val finishReason: String?,
)
