/*
 * Handles a failed agent search on the same processor. For one error code it first pauses 500 ms,
 * then it stops if the coroutine was cancelled or the request is stale. With local results it
 * hides the analyze tips and either shows only the local answer or passes the error to
 * process.onError. Without local results it shows the no-result state and, on tablets, turns
 * analyze tips on.
 */
package com.hihonor.aiso.ui.localsearch.adapter

import android.content.Context
import com.hihonor.aiso.ui.localsearch.ILocalAiQueryProcess
import com.hihonor.aiso.ui.localsearch.data.errorCodeShowLocalResultOnly
import com.hihonor.aiso.ui.localsearch.data.LocalAiSo
import com.hihonor.aiso.ui.localsearch.data.model.ChatError
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import unnamed.AppLogger
import unnamed.NetworkStateManager
import unnamed.ScreenUtils
import java.net.ConnectException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext

internal suspend fun LocalAiFloorProcessor.queryBrainAgentSearchError(
    localAiSo: LocalAiSo,
    allFileCollection: List<SearchResultData>?,
    networkStateChange: AtomicBoolean,
    safeContext: Context,
    noResultPrompt: String?,
    subScene: String?,
    localContentShowStrategy: Int,
    process: ILocalAiQueryProcess,
    it: Throwable,
) {
    var error: Throwable = it
    // The pause happens before the activity and network checks, so those reflect the state after
    // the delay.
    if ((error as? ChatError)?.code == "023000016") {
        // 无网错误，稍作停留后再处理
        delay(500)
    }
    val activeNetwork: Boolean = coroutineContext.isActive
    val networkAvailable: Boolean = NetworkStateManager.isNetworkAvailable(NetworkStateManager.INSTANCE)
    AppLogger.error(
        "LocalAiProcessor",
        "query error: ${(error as? ChatError)?.code}, ${error.message} , " +
                "${localAiSo.reqId}, ${vm.getCurrentReqNo}, ${allFileCollection.isNullOrEmpty()}, $activeNetwork, $networkAvailable, " +
                "${networkStateChange.get()}",
        null
    )
    if (!activeNetwork) {
        return
    }
    if (localAiSo.reqId != vm.getCurrentReqNo) {
        return
    }
    if (!allFileCollection.isNullOrEmpty()) {
        showAnalyzeTips = false
        // The code is rewritten only if the network is unavailable now or networkStateChange is
        // set. The new ChatError keeps the message and cpError and adds a ConnectException.
        if ((error as? ChatError)?.code == "023000016" &&
            (!networkAvailable || networkStateChange.get())
        ) {
            // 无网：1.开始前无网 2.有网中断
            error = ChatError(
                "023000016_NO_NETWORK",
                (error as ChatError).message,
                (error as ChatError).cpError,
                ConnectException()
            )
        }
        // The local-only answer is chosen when errorCodeShowLocalResultOnly accepts the possibly
        // rewritten code, or for AIP-100009 in the reply sub-scene unless localContentShowStrategy
        // is 1.
        if (errorCodeShowLocalResultOnly((error as? ChatError)?.code)) {
            showLocalAnswerOnly(safeContext, allFileCollection, noResultPrompt)
        } else if ((error as? ChatError)?.code == "AIP-100009" &&
            subScene == "reply" &&
            localContentShowStrategy != 1
        ) {
            showLocalAnswerOnly(safeContext, allFileCollection, noResultPrompt)
        } else {
            process.onError(safeContext, noResultPrompt, error)
        }
    } else {
        // 对于没有本地结果的，给一个提示
        localNoResult(safeContext, noResultPrompt)
        if (com.hihonor.aiso.ui.utils.IaUtils.isTablet()) {
            showAnalyzeTips = true
        }
    }
}
