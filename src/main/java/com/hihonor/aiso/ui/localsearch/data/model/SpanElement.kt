/*
 * Holds a span's type string, its position and an arbitrary data payload.
 */
package com.hihonor.aiso.ui.localsearch.data.model

data class SpanElement(
    val type: String,
    val position: Int,
    val data: Any
)
