/*
 * Holds one required flag saying whether magic actions are supported.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalAiSupportInfo(val supportMagicAction: Boolean)
