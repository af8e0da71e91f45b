/*
 * Pairs an optional actionType string with an optional SettingOneClickDetail.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalAiExtendAction(
    val actionType: String?,
    val actionDetail: SettingOneClickDetail?,
)
