package com.hihonor.aiso.ui.localsearch.data.model

import unnamed.JsonClass

/**
 * supportMagicAction has no default, so the JSON must always supply it.
 */
@JsonClass(generateAdapter = true)
data class LocalAiSupportInfo(val supportMagicAction: Boolean)
