/*
 * Wraps the nullable list of LocalAiReference entries parsed from related content.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RelatedContent(
    val references: List<LocalAiReference>?
)
