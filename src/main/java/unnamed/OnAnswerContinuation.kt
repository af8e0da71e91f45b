package unnamed

import android.os.Bundle
import com.hihonor.aiso.localsearch.utils.JsonUtil

/**
 * Handles one streamed answer chunk; a null bundle is ignored without calling back.
 */
internal fun onAnswer(responseParams: Bundle?, questionId: String, iCallBack: ResponseCallback, owner: AiQueryOwner, sessionId: String) {
    try {
        responseParams ?: return
        val responseObj = ObservableFactory.parseJsonObject(responseParams.getString("responseBody"))
        if (!responseObj.isPresent) {
            // An unparsable or absent body is delivered as an empty map, not an error.
            iCallBack.onResponse(LinkedHashMap())
            return
        }
        val data = responseObj.get()
        data.addProperty("questionId", questionId)
        val responseParamsMap = JsonUtil.jsonObjectToMap(data)
        AppLogger.d("LocalSearchServiceImpl", "ask onAnswer responseParams:$responseParamsMap")
        iCallBack.onResponse(responseParamsMap)
        // These reads throw on a missing field after the map was already delivered, so the catch
        // also reports an error.
        val firstFlag = data["firstFlag"].asBoolean
        val doneFlag = data["doneFlag"].asBoolean
        val backendSessionId = data["sessionId"].asString
        val resultCode = data["resultCode"].asInt.toString()
        val subCode = data["subCode"].asString
        val subCodeMsg = data["subCodeMsg"].asString

        // Only the first chunk of a question records the ask.
        if (firstFlag) {
            PrivacyTrackReporter.trackLocalAsk(owner.startTime, questionId, backendSessionId, toStringMap(owner.questionParams[questionId]))
        }

        // The final chunk ends the question and drops the connection.
        if (doneFlag) {
            owner.isAsking = false
            owner.isFinished = false
            owner.brainClient?.disconnect()
            PrivacyTrackReporter.completeTrack(
                AnswerTrackEvent(
                    questionId = questionId, sessionId = sessionId, askTime = owner.startTime,
                    resultCode = resultCode, subCode = subCode, subCodeMsg = subCodeMsg,
                    extraCommonParams = toStringMap(owner.questionParams[questionId])
                )
            )
            AppLogger.d("LocalSearchServiceImpl", "onAnswer disconnect questionId=$questionId")
        }
    } catch (e: Exception) {
        AppLogger.e("LocalSearchServiceImpl", "onAnswer error: ${e.message}", e)
        owner.notifyError(questionId, iCallBack, AiSearchErrors.REQUEST_EXCEPTION)
    }
}

// Copies the business id and cross-device flag of a question into a fresh tracking map
private fun toStringMap(params: Map<*, *>?): LinkedHashMap<String, String> {
    val map = LinkedHashMap<String, String>()
    if (params != null) {
        // An absent key is stored as the text "null".
        map["businessId"] = params["businessId"].toString()
        map["crossDevice"] = params["crossDevice"].toString()
    }
    return map
}
