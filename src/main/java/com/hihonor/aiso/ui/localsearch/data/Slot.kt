package com.hihonor.aiso.ui.localsearch.data

import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class Slot(
    val key: String,
    val value: List<Any>
)
