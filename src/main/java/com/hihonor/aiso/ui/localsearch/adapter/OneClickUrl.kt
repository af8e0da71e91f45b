/*
 * Pairs a URL with two mutable flags, both false when created.
 */
package com.hihonor.aiso.ui.localsearch.adapter

data class OneClickUrl(
    val url: String,
    var exposureStatus: Boolean = false, // 是否已曝光
    var animated: Boolean = false // 是否已有入场动画
)
