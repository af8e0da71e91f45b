/*
 * Text segment with an index and bounds that default to 0.
 */
package com.hihonor.aiso.ui.localsearch.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Segments(
    val index: Int,
    val segStart: Int? = 0,
    val segEnd: Int? = 0,
    var content: String
)
