/*
 * Holds a lazily created LocalAiFloorProcessor bound to this view model, and the current request
 * number, which is volatile so that other threads see each new value.
 */
package com.hihonor.aiso.ui.localsearch

import com.hihonor.aiso.ui.localsearch.adapter.LocalAiFloorProcessor
import androidx.lifecycle.ViewModel

class LocalAiViewModel : ViewModel() {

    val localAi: LocalAiFloorProcessor by lazy { LocalAiFloorProcessor(this) }

    @Volatile
    var getCurrentReqNo: String? = null

}
