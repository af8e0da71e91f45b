package com.hihonor.aiso.ui.localsearch.data.model

import unnamed.JsonClass

/**
 * This class carries no fields; its adapter discards whatever keys the body holds.
 */
@JsonClass(generateAdapter = true)
class AiNegFeedbackSubmitRsp
