/*
 * Three required settings, none with a default, read from JSON.
 */
package com.hihonor.aiso.ui.localsearch.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UIAgentSlots(
    val showFlashLight: Boolean,
    val operateManusStyle: String,
    val exeInEVD: String
)
