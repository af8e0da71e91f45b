/*
 * Like and dislike flags for one requestId, plus whether each was reported; every property has a
 * default.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AiNegFeedbackLikeState (
    var requestId: String? = null,
    var isLike: Boolean = false,
    var isDislike: Boolean = false,
    var isLikeReported: Boolean = false,
    var isDislikeReported: Boolean = false,
)
