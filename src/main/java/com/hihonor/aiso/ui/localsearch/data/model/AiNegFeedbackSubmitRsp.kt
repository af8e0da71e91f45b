/*
 * Response type with no properties.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AiNegFeedbackSubmitRsp
