/*
 * Carries one optional query string, null when absent, for Moshi JSON.
 */
package com.hihonor.aiso.ui.localsearch.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OriginalQuery(
    val originalQuery: String? = null
)
