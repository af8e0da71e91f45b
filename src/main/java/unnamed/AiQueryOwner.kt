package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * State of the local search service's brain agent questions (log tag LocalSearchServiceImpl): the
 * client with its connection and retry state, the question in flight, the parameters of each
 * question (sessionId, businessId, crossDevice) and the scope that results and errors run in.
 */
class AiQueryOwner(@JvmField val scope: CoroutineScope) {
    @JvmField var client: BrainAgentClient? = null
    @JvmField var connected = false
    @JvmField var retrying = false
    @JvmField var retryCount = 0
    @JvmField var maxRetries = 3
    @JvmField var isQuerying = false
    @JvmField var isAsking = false
    @JvmField var isFinished = false
    @JvmField var lastQuery = ""
    /** elapsedRealtime of the current ask, as the completion track measures it. */
    @JvmField var startTime = 0L
    @JvmField val questionParams = ConcurrentHashMap<String, Map<String, Any?>>()

    fun notifyError(questionId: String, callback: LocalResponseCallback, errorInfo: AiSearchErrorInfo) {
        reportError(this, questionId, callback, errorInfo)
    }

    /** Ends the question: no ask is in flight any more and the client lets go of the service. */
    fun finish(questionId: String, success: Boolean) {
        AppLogger.info("LocalSearchServiceImpl", "finish questionId=$questionId success=$success")
        isAsking = false
        isQuerying = false
        isFinished = success
        client?.disconnect()
    }

    companion object {
        /** Answers the callback with the error and records the failed ask, in the owner's scope. */
        @JvmStatic
        fun reportError(owner: AiQueryOwner, questionId: String, callback: LocalResponseCallback, errorInfo: AiSearchErrorInfo) {
            val code = errorInfo.code.toString()
            owner.scope.launch {
                ErrorResponseReporter(callback, errorInfo, errorInfo.message, questionId, owner, code, code).report()
            }
        }
    }
}
