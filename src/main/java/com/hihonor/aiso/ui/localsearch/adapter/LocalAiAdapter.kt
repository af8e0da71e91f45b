/*
 * Shows GeneralModel items through a multi-type list adapter with one strategy built from the view
 * model and callback, diffed by MultiTypeDiffCallback; callers can push a payload to all rows or
 * hand strategies an exposure helper.
 */
package com.hihonor.aiso.ui.localsearch.adapter

import com.hihonor.aiso.ui.base.adapter.multitype.adapter.MultiTypeListAdapter
import com.hihonor.aiso.ui.base.adapter.multitype.core.Strategy
import com.hihonor.aiso.ui.base.adapter.multitype.diff.MultiTypeDiffCallback
import com.hihonor.aiso.ui.common.IExposureContainer
import com.hihonor.aiso.ui.localsearch.LocalAiViewModel
import com.hihonor.aiso.ui.localsearch.LocalSearchUICallback
import com.hihonor.aiso.ui.localsearch.data.GeneralModel
import com.hihonor.aiso.ui.widget.exposure.RecyclerViewExposureHelper

class LocalAiAdapter(vm: LocalAiViewModel, callback: LocalSearchUICallback) :
    MultiTypeListAdapter<GeneralModel>(
        listOf<Strategy<*, *>>(
            LocalAiSoStrategy(vm, callback)
        ), MultiTypeDiffCallback()
    ) {

    fun sendPayload(payload: Any) {
        // Covers positions 0 until itemCount, so each current row gets a partial rebind with this
        // payload.
        notifyItemRangeChanged(0, itemCount, payload)
    }

    fun setExposureHelper(exposureHelper: RecyclerViewExposureHelper) {
        // Only strategies implementing IExposureContainer receive the helper.
        for (strategy in strategies) {
            if (strategy is IExposureContainer) {
                strategy.exposureHelper = exposureHelper
            }
        }
    }
}
