/*
 * Holds three optional LocalAiScenario values; Moshi generates its adapter, and @Keep shields the
 * class from shrinking.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LocalAiCfg(
    val searchFile: LocalAiScenario?,
    val qAndA: LocalAiScenario?,
    val deviceSetting: LocalAiScenario?,
)
