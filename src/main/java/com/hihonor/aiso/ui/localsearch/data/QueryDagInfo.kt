/*
 * Holds four nullable strings that travel as JSON, with sessionId mutable, plus three Boolean
 * flags excluded from JSON, so parsing always leaves them false.
 */
package com.hihonor.aiso.ui.localsearch.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QueryDagInfo(
    val instructionCode: String? = null,
    val oriInstruction: String? = null,
    val supportDagResult: String? = null,
    var sessionId : String? = null,

    // 扩展字段
    @Json(ignore = true)
    var exposureStatus: Boolean = false,
    @Json(ignore = true)
    var showUpAnimated: Boolean = false,
    @Json(ignore = true)
    var animated: Boolean = false,
)
