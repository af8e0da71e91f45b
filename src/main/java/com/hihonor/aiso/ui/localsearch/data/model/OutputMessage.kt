/*
 * Holds one parsed output message; every field is nullable, so absent JSON keys simply stay null.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OutputMessage(
    val role: String?,
    val contentType: String?,
    val richText: RichText?,
    val relatedContent: RelatedContent?,
    val followupContent: FollowupContent?,
    val finishReason: String?
)
