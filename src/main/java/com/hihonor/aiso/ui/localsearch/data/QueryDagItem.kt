/*
 * Describes one step with instruction and app name; only extraParams is optional and mutable.
 */
package com.hihonor.aiso.ui.localsearch.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QueryDagItem(
    val step: String,
    val instruction: String,
    val appName: String,
    var extraParams: String? = null
)
