/*
 * Data class for one link entry that Moshi can read and write. Every field is nullable and
 * defaults to null, so JSON missing any key still decodes.
 */
package com.hihonor.aiso.ui.bottomsheet

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkList(
    val linkType: Int? = null,
    val link: String? = null,
    val appName: String? = null,
    val pkgName: String? = null,
    val minVersionCode: Int? = null,
    val minAndroidApiLevel: Int? = null,
    val minPlatformVersion: String? = null,
    val type: String? = null,
    val appId: String? = null,
    val key: String? = null,
    val path: String? = null,
    val priorityLevel: Int? = null,
)
