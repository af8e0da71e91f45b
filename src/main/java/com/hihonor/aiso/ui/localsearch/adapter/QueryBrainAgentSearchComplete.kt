/*
 * Finishes a local AI query once the agent search completes. It first removes the
 * network-availability observer on a main scope. It then stops if the coroutine is no longer
 * active or a newer request has replaced this one. Otherwise it shows the no-result state only
 * when no local files were collected.
 */
package com.hihonor.aiso.ui.localsearch.adapter

import android.content.Context
import com.hihonor.aiso.ui.localsearch.data.LocalAiSo
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.NetworkStateManager
import unnamed.LiveDataResultCallback
import unnamed.UtilityHub
import kotlin.coroutines.coroutineContext

internal suspend fun LocalAiFloorProcessor.queryBrainAgentSearchComplete(
    localAiSo: LocalAiSo,
    allFileCollection: List<SearchResultData>?,
    safeContext: Context,
    noResultPrompt: String?,
    networkObserver: LiveDataResultCallback<Boolean>,
) {
    val mainScope = UtilityHub.createMainScope()
    mainScope.launch {
        NetworkStateManager.removeNetworkAvailableObserver(networkObserver)
    }

    // activeNetwork holds whether the calling coroutine is still active.
    val activeNetwork = coroutineContext.isActive
    AppLogger.info(
        "LocalAiProcessor",
        "query complete ${localAiSo.reqId}, ${vm.getCurrentReqNo}, ${allFileCollection.isNullOrEmpty()}, $activeNetwork"
    )
    if (!activeNetwork) {
        return
    }
    // A reqId that differs from the view model's current request number means a newer query has
    // started, so this result is dropped.
    if (localAiSo.reqId != vm.getCurrentReqNo) {
        return
    }
    if (allFileCollection.isNullOrEmpty()) {
        localNoResult(safeContext, noResultPrompt)
    }
}
