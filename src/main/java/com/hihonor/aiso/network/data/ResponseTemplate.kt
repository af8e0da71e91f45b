/*
 * Generic response envelope: payload, message, code and success flag, with every field defaulting
 * to null.
 */
package com.hihonor.aiso.network.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ResponseTemplate<T> (
    val data: T? = null,
    val cnMessage: String? = null,
    val code: String? = null,
    val success: Boolean? = null,
)
