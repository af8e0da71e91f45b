/*
 * Identifies one session and dialog; dialogId and roundId have defaults when absent.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalAiSession(
    val sessionId: String,
    val sysSessionId: String,
    val dialogId: String? = null,
    val roundId: Int = 0
)
