/*
 * Pairs an optional source name with an optional, replaceable list of items.
 */
package com.hihonor.aiso.ui.localsearch.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataSource(val source: String? = null, var items: List<Item>? = null)
