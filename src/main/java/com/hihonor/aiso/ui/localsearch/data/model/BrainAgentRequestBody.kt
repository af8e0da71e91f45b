/*
 * A Moshi-serializable request body for a brain agent search; callers supply the ids, query,
 * intelligentSwitch, intentCode and domain, and defaults fill in the limits and the rerank,
 * generation and risk flags.
 */
package com.hihonor.aiso.ui.localsearch.data.model

import com.squareup.moshi.JsonClass

/**
 * Most properties are var, so a caller can change flags such as limit or crossDevice after
 * building the body; intentCode is nullable but has no default, so it must still be passed
 * explicitly.
 */
@JsonClass(generateAdapter = true)
data class BrainAgentRequestBody(
    var questionId: String,
    var sessionId: String,
    var businessId: String = "honor_search_local_search",
    var moduleName: String = " ui_local_search",
    val query: String,
    var multiRoundsRewrite: Boolean = false,
    val intelligentSwitch: Boolean,
    var rerank: Boolean = true,
    var limit: Int = 10,
    var crossLimit: Int = 20,
    var rerankSplitPhoto: Boolean = true,
    var generate: Boolean = true,
    var thinkDeep: Boolean = false,
    var riskCtrl: Boolean = true,
    var intentCode: String?,
    var perDomainSize: Int = 20,
    var feedbackInterStep: Boolean = true,
    var domain: List<String>,
    var isCollectorNeedMemory: Boolean = true,
    var crossDevice: Boolean = false,
    var localUdid: String? = null,
    var userId: String? = null,
    val userOrderRelated: Boolean = false,
    var extraInfo: BrainAgentExtraInfo? = null
)
