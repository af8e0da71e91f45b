/*
 * Thin facade over the shared local search manager and LocalAiApiService: cancelling goes through
 * the manager, while queries are forwarded unchanged to the service.
 */
package com.hihonor.aiso.ui.localsearch.repository

import com.hihonor.aiso.ui.localsearch.data.service.LocalAiApiService
import unnamed.AppLogger

class LocalAiRepository () {
    companion object {
        private const val TAG = "LocalAiRepository"
    }

    // 尝试取消请求
    fun cancelBrainAgentSearch(requestId: String): Boolean {
        // An exception from the manager is logged and turned into false, but the method returns
        // true in every case, so the result only reaches the log.
        val result = try {
            localSearchManger.cancelRequest(requestId,false)
        } catch (e: Exception) {
            AppLogger.error(TAG, "cancelBrainAgentSearch: exception", null)
            false
        }
        AppLogger.info(TAG, "cancelBrainAgentSearch  $result; $requestId ")
        return true
    }

    fun queryBrainAgentSearch(
        requestId: String,
        params: MutableMap<String, Any>,
        localSearchTimeoutMs: Long = -1L,
        netCallTimeoutMs: Long = -1L,
    ) =
        LocalAiApiService.queryBrainAgentSearch(requestId, params, localSearchTimeoutMs, netCallTimeoutMs)
}
