/*
 * Turns a callback-based local search request into a Flow of parsed responses.
 * queryBrainAgentSearch opens a callbackFlow, builds two lazy timeout jobs and hands its producer
 * scope to startQueryBrainAgent. That method registers a callback with localSearchManger which
 * parses each response and judges it by resultCode until a response reports start_cloud_request,
 * and by subCode afterwards. Successful responses are sent downstream; failures, timeouts and
 * doneFlag close the channel, and any close also cancels the request through cancel.
 */
package com.hihonor.aiso.ui.localsearch.data.service

import com.hihonor.aiso.ui.localsearch.data.NewLocalAiQueryRsp
import com.hihonor.aiso.ui.localsearch.data.model.ChatError
import com.hihonor.aiso.ui.localsearch.repository.localSearchManger
import com.hihonor.aiso.ui.utils.MoshiUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.AppContextHolder
import unnamed.LocalResponseCallback

interface LocalAiApiService {

    companion object {
        const val TAG = "LocalAiApi"
        const val API_CODE_SUCCESS = "1"

        fun queryBrainAgentSearch(
            requestId: String,
            params: Map<String, Any?>,
            localSearchTimeoutMs: Long,
            netCallTimeoutMs: Long
        ): Flow<NewLocalAiQueryRsp?> {
            return callbackFlow {
                // The local search timer runs from the moment the flow is collected.
                val localSearchTimeoutJob = createTimeoutJob(
                    localSearchTimeoutMs,
                    "HS-005",
                    "local_search timeout"
                )
                // Timeout jobs are created LAZY, so nothing runs until start; a null job means
                // that timeout is off.
                localSearchTimeoutJob?.start()

                // 云端请求开始后才启动
                val netCallTimeoutJob = createTimeoutJob(
                    netCallTimeoutMs,
                    "-1",
                    "net_call timeout"
                )
                // The producer scope is passed on so the callback can send into and close this
                // same channel.
                startQueryBrainAgent(requestId, params, this, localSearchTimeoutJob, netCallTimeoutJob)

                // Runs on every close path (doneFlag, error, timeout or collector cancellation),
                // so the request is cancelled even after a normal finish.
                awaitClose {
                    safeClose("awaitClose")
                    LocalAiApiService.cancel(requestId)
                }
            }
        }

        private fun startQueryBrainAgent(
            requestId: String,
            params: Map<String, Any?>,
            sendChannel: ProducerScope<NewLocalAiQueryRsp?>,
            localSearchTimeoutJob: Job?,
            netCallTimeoutJob: Job?
        ) {
            // Flips to true once, on the first start_cloud_request response, and changes which
            // field later responses are judged by.
            val startCloudRequest = AtomicBoolean(false)
            localSearchManger.ask(AppContextHolder.getContext(),
                params,
                object : LocalResponseCallback {
                    override fun onResponse(localResponse: Map<String, Any>) {
                        // Responses that arrive after the channel is closed are dropped.
                        if (!sendChannel.isActive) {
                            return
                        }
                        // The map is converted to JSON and parsed back into the typed response. If
                        // either step yields null, consumeRsp is null and the offline branch below
                        // closes the flow with code "-1".
                        val consumeRsp = MoshiUtils.fromJson<NewLocalAiQueryRsp>(
                            MoshiUtils.toJson(localResponse) ?: "",
                            NewLocalAiQueryRsp::class.java
                        )

                        // A final response stops both timers so neither can close the flow after
                        // it ends.
                        if (consumeRsp?.doneFlag == true) {
                            localSearchTimeoutJob?.cancel(null)
                            netCallTimeoutJob?.cancel(null)
                        }

                        if (consumeRsp?.executionStatus == "complete_local_search") {
                            localSearchTimeoutJob?.cancel(null)
                        }

                        // The response that carries start_cloud_request is still judged here by
                        // resultCode, because the flag is only set further down.
                        if (startCloudRequest.get()) {
                            // 在线回复话术
                            netCallTimeoutJob?.cancel(null)
                            // For cloud replies only subCode "1" counts as success. Any other
                            // value cancels the request and ends the flow with that subCode and
                            // its message.
                            if (consumeRsp?.subCode == API_CODE_SUCCESS) {
                                sendChannel.trySendBlocking(consumeRsp).onFailure {
                                    AppLogger.error(TAG, "Failed to send result", it)
                                }
                            } else {
                                cancel(requestId)
                                sendChannel.safeClose(
                                    "subCode: ${consumeRsp?.subCode}",
                                    ChatError(
                                        consumeRsp?.subCode ?: "-1",
                                        consumeRsp?.subCodeMsg ?: "",
                                        null
                                    )
                                )
                            }
                        } else {
                            // 离线卡片非话术部分
                            if (consumeRsp?.resultCode == 0) {
                                sendChannel.trySendBlocking(consumeRsp).onFailure {
                                    AppLogger.error(TAG, "Failed to send result", it)
                                }
                            } else {
                                cancel(requestId)
                                sendChannel.safeClose(
                                    consumeRsp?.resultCode?.toString() ?: "-1",
                                    ChatError(
                                        consumeRsp?.resultCode?.toString() ?: "-1",
                                        consumeRsp?.resultCode?.toString() ?: "-1",
                                        null
                                    )
                                )
                            }
                        }
                        // This check comes after the send, so the net timer starts only once the
                        // cloud phase begins, as the comment above it says.
                        if (consumeRsp?.executionStatus == "start_cloud_request") {
                            netCallTimeoutJob?.start()
                            startCloudRequest.set(true)
                        }
                        // The last response ends the flow, so the query completes
                        // (queryBrainAgentSearchComplete) and the request is released.
                        if (consumeRsp?.doneFlag == true) {
                            // trySendBlocking above has already queued this last response, so
                            // closing here does not drop it.
                            sendChannel.safeClose("doneFlag")
                        }
                    }
                }
            )
        }

        fun cancel(requestId: String) {
            localSearchManger.cancelRequest(requestId, true)
        }

        /**
         * Example: timeout 3000 gives a lazy job that, once started, waits 3000 ms and then closes
         * the channel with ChatError(errorCode, errorMsg). A timeout of 0 or less returns null.
         */
        private fun <E> ProducerScope<E>.createTimeoutJob(
            timeout: Long,
            errorCode: String,
            errorMsg: String
        ): Job? {
            return if (timeout > 0) {
                launch(start = CoroutineStart.LAZY) {
                    delay(timeout)
                    // A cancelled job exits at delay with no close, so the isActive check only
                    // skips the close once the job has already been cancelled.
                    if (isActive) {
                        this@createTimeoutJob.safeClose(
                            reason = errorMsg,
                            error = ChatError(errorCode, errorMsg, null)
                        )
                    }
                }
            } else {
                null
            }
        }

        /**
         * Errors from close are caught and logged instead of thrown, so callers such as the
         * response callback carry on. The Result holds close's Boolean, which is false when the
         * channel was already closed.
         */
        fun <E> ProducerScope<E>.safeClose(
            reason: String,
            error: Throwable? = null
        ): Result<Boolean> {
            val closeResult = runCatching {
                AppLogger.info(TAG, "safeClose: $reason")
                close(error)
            }
            closeResult.exceptionOrNull()?.let {
                AppLogger.error(TAG, "Channel close error $reason", it)
            }
            return closeResult
        }
    }
}
