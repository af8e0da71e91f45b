/*
 * Moshi model for follow-up data holding an optional list of extend actions.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowupContent(
    val extendActions: List<LocalAiExtendAction>?,
)
