/*
 * Handles one streamed answer callback. It parses the Bundle's JSON response body, tags it with
 * the question id, and hands it to the callback as a map. It then reports tracking events: the
 * start of a local ask on the first chunk, and completion with its result codes on the final
 * chunk. The final chunk also clears the owner's flags and disconnects its client. Any exception
 * is logged and reported through the owner as a request exception.
 */
package unnamed

import android.os.Bundle
import com.hihonor.collectcenter.utils.BeanJsonUtils

internal fun onAnswer(responseParams: Bundle?, questionId: String, iCallBack: LocalResponseCallback, owner: AiQueryOwner, sessionId: String) {
    try {
        // A null bundle returns without calling the callback or reporting any tracking event.
        responseParams ?: return
        val responseObj = BeanJsonUtils.parseJsonObject(responseParams.getString("responseBody"))
        // A body that yields no JSON object is answered with an empty map, and nothing is tracked.
        if (!responseObj.isPresent) {
            iCallBack.onResponse(LinkedHashMap())
            return
        }
        val data = responseObj.get()
        data.addProperty("questionId", questionId)
        val responseParamsMap = BeanJsonUtils.jsonToMaps(data.toString())
        AppLogger.debug("LocalSearchServiceImpl", "ask onAnswer responseParams:$responseParamsMap")
        iCallBack.onResponse(responseParamsMap)
        // These reads come after the callback, so a body lacking a flag still delivers its map,
        // then throws into the catch, which also calls notifyError.
        val firstFlag = data["firstFlag"].asBoolean
        val doneFlag = data["doneFlag"].asBoolean
        val backendSessionId = data["sessionId"].asString
        val resultCode = data["resultCode"].asInt.toString()
        val subCode = data["subCode"].asString
        val subCodeMsg = data["subCodeMsg"].asString

        if (firstFlag) {
            PrivacyTrackReporter.trackLocalAsk(owner.startTime, questionId, backendSessionId, toStringMap(owner.questionParams[questionId]))
        }

        if (doneFlag) {
            owner.isAsking = false
            owner.isFinished = false
            owner.client?.disconnect()
            PrivacyTrackReporter.INSTANCE.completeTrack(
                AnswerTrackEvent(
                    questionId, sessionId, owner.startTime,
                    resultCode, subCode, subCodeMsg,
                    toStringMap(owner.questionParams[questionId])
                )
            )
            AppLogger.debug("LocalSearchServiceImpl", "onAnswer disconnect questionId=$questionId")
        }
    } catch (e: Exception) {
        AppLogger.error("LocalSearchServiceImpl", "onAnswer error: ${e.message}", e)
        owner.notifyError(questionId, iCallBack, AiSearchErrors.REQUEST_EXCEPTION)
    }
}

// Copies the business id and cross-device flag of a question into a fresh tracking map
private fun toStringMap(params: Map<*, *>?): LinkedHashMap<String, String> {
    val map = LinkedHashMap<String, String>()
    if (params != null) {
        // A missing key yields the string "null", since toString on a null value returns "null".
        map["businessId"] = params["businessId"].toString()
        map["crossDevice"] = params["crossDevice"].toString()
    }
    return map
}
