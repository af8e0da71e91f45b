/*
 * Key paired with an untyped list of values.
 */
package com.hihonor.aiso.ui.localsearch.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Slot(
    val key: String,
    val value: List<Any>
)
