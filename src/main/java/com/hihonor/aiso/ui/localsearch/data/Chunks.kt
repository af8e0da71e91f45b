/*
 * Holds one scored hit with its column, segment index and type.
 */
package com.hihonor.aiso.ui.localsearch.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Chunks(val hitCol: String, val segIndex: Int, val hitType: String, val score: Double)
