/*
 * Two boolean switches that stay false unless the JSON sets them.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BrainAgentExtraInfo (
    var agentImproveSwitch1: Boolean = false,
    var agentImproveSwitch2: Boolean = false
)
