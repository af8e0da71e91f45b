/*
 * Reports a failed AI search in two steps: it first passes the error code and message to the
 * callback, then sends a tracking event for a non-empty question id. The tracking event uses the
 * owner's start time and that question's stored parameters.
 */
package unnamed

class ErrorResponseReporter(
    private val callback: LocalResponseCallback,
    private val errorInfo: AiSearchErrorInfo,
    private val errorMessage: String,
    private val questionId: String,
    private val owner: AiQueryOwner,
    private val resultFailStr: String,
    private val errorCodeStr: String,
) {
    suspend fun report() {
        val errorCode = errorInfo.code
        // Both resultCode and subCode carry the same error code.
        callback.onResponse(
            mapOf(
                "resultCode" to errorCode,
                "subCode" to errorCode,
                "subCodeMsg" to errorMessage,
            ),
        )
        //追踪日志上报
        if (questionId.isNotEmpty()) {
            // If the owner has no parameters for this question, sessionId becomes the string
            // "null", because toString is called on a nullable value.
            PrivacyTrackReporter.INSTANCE.completeTrack(
                AnswerTrackEvent(
                    questionId,
                    owner.questionParams[questionId]?.get("sessionId").toString(),
                    owner.startTime,
                    resultFailStr,
                    errorCodeStr,
                    errorMessage,
                    LinkedHashMap<String, String>().apply {
                        // Extras are added only when this question has parameters; a missing key
                        // is stored as "null".
                        owner.questionParams[questionId]?.let {
                            put("businessId", it["businessId"].toString())
                            put("crossDevice", it["crossDevice"].toString())
                        }
                    },
                ),
            )
        }
    }
}
