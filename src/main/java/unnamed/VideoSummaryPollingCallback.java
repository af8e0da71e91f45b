/*
 * Handles one poll of a server-side video summary task and decides whether to poll again, deliver
 * a summary or end with an error. The ids and callback given at construction are passed unchanged
 * to VlmRequestHandler.scheduleRetry on every retry path, so each new poll starts from the same
 * request. A finished summary is normalized into a JSON object with Title, Describe, Keywords and
 * Entities and handed to VlmRequestHandler.handleDescribeResult. Terminal errors notify both the
 * given callback and any VQA page callback registered for the video in SummaryRequestManager, then
 * remove the video's requesting entry and pass the error text to saveDocumentSummary.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hihonor.collectcenter.summary.cloudapi.GetVideoSummaryResponse;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class VideoSummaryPollingCallback implements HttpResponseCallback {
    public final StringResultCallback summaryCallback;
    public final String taskId;
    public final String videoId;
    public final String sessionId;
    public final String requestId;

    public VideoSummaryPollingCallback(String videoId, String taskId, String sessionId, String requestId, StringResultCallback stringResultCallback) {
        this.videoId = videoId;
        this.taskId = taskId;
        this.sessionId = sessionId;
        this.requestId = requestId;
        this.summaryCallback = stringResultCallback;
    }

    @Override // unnamed.HttpResponseCallback
    public final void onFailure(Call httpCall, IOException iOException) {
        Logger4.warn("VLMRequestHandler", "startVideoSummaryPolling: getVideoSummary failed: " + iOException.getMessage());
        VlmRequestHandler.scheduleRetry(this.videoId, this.taskId, this.sessionId, this.requestId, this.summaryCallback);
    }

    @Override // unnamed.HttpResponseCallback
    public final void onResponse(Call httpCall, Response httpResponse) {
        String videoId = this.videoId;
        String sessionId = this.sessionId;
        String requestId = this.requestId;
        StringResultCallback stringResultCallback = this.summaryCallback;
        String taskId = this.taskId;
        // A non-2xx status closes the response before retrying, since its body is not read on this
        // path.
        if (!httpResponse.isSuccessful()) {
            Logger4.warn("VLMRequestHandler", "startVideoSummaryPolling: getVideoSummary response error: " + httpResponse.code());
            httpResponse.close();
            VlmRequestHandler.scheduleRetry(videoId, taskId, sessionId, requestId, stringResultCallback);
            return;
        }
        ResponseBody httpResponseBody = httpResponse.body();
        if (httpResponseBody == null) {
            Logger4.warn("VLMRequestHandler", "startVideoSummaryPolling: response body is null");
            VlmRequestHandler.scheduleRetry(videoId, taskId, sessionId, requestId, stringResultCallback);
            return;
        }
        try {
            // The body is read once here; a read failure, malformed JSON from Gson, or an
            // exception thrown by any callback below lands in the outer catch and becomes another
            // poll.
            String string = httpResponseBody.string();
            Logger4.info("VLMRequestHandler", "startVideoSummaryPolling: getVideoSummary response: " + string);
            GetVideoSummaryResponse videoSummaryResponseBean = new Gson().fromJson(string, GetVideoSummaryResponse.class);
            // A missing response object or data block falls through to the retry after the switch.
            if (videoSummaryResponseBean != null && videoSummaryResponseBean.data != null) {
                int processStatus = videoSummaryResponseBean.data.processStatus;
                String videoSummary = videoSummaryResponseBean.data.videoSummary;
                String message = videoSummaryResponseBean.message;
                switch (processStatus) {
                    // still processing, poll again
                    case 0:
                    case 1:
                    case 10:
                    case 11:
                        Logger4.info("VLMRequestHandler", "startVideoSummaryPolling: processStatus=" + processStatus);
                        VlmRequestHandler.scheduleRetry(videoId, taskId, sessionId, requestId, stringResultCallback);
                        return;
                    // a summary result is expected
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 8:
                        // A status that expects a summary but carries an empty or null one is
                        // polled again rather than treated as an error.
                        if (!TextUtils.isEmpty(videoSummary)) {
                            Logger4.info("VLMRequestHandler", "startVideoSummaryPolling: processStatus=" + processStatus + ", get summary result");
                            JSONObject jSONObject = new JSONObject();
                            try {
                                // videoSummary is first tried as a JSON object; text that is not
                                // one, including a JSON array, throws JSONException and takes the
                                // plain-text path below.
                                JSONObject summaryObject = new JSONObject(videoSummary);
                                // An empty object {} ends the task with an error instead of
                                // retrying, mirroring the status 7 and 9 cleanup without the error
                                // report.
                                if (summaryObject.length() == 0) {
                                    Logger4.warn("VLMRequestHandler", "startVideoSummaryPolling: videoSummary is empty object {}");
                                    if (stringResultCallback != null) {
                                        stringResultCallback.onError("video", "抱歉，此内容，暂不支持AI总结。");
                                    }
                                    StringResultCallback vqaCallbackPage = SummaryRequestManager.getInstance().getVqaCallbackPage(videoId);
                                    if (vqaCallbackPage != null) {
                                        vqaCallbackPage.onError("video", "抱歉，此内容，暂不支持AI总结。");
                                    }
                                    SummaryRequestManager.getInstance();
                                    SummaryRequestManager.removeVqaRequestingItem(videoId);
                                    MultiModalExtractionManager.getInstance().saveDocumentSummary("", "抱歉，此内容，暂不支持AI总结。", videoId);
                                    return;
                                }
                                // Lower-case source keys map to capitalized output keys; a missing
                                // title or describe becomes an empty string, and a missing or
                                // non-array keywords or entities becomes an empty array. Example:
                                // {"title":"Trip","keywords":["sea"]} gives Title Trip, an empty
                                // Describe, Keywords ["sea"] and Entities [].
                                jSONObject.put("Title", summaryObject.optString("title", ""));
                                jSONObject.put("Describe", summaryObject.optString("describe", ""));
                                JSONArray keywords = summaryObject.optJSONArray("keywords");
                                Object keywordsValue = keywords;
                                if (keywords == null) {
                                    keywordsValue = new JSONArray();
                                }
                                jSONObject.put("Keywords", keywordsValue);
                                JSONArray entities = summaryObject.optJSONArray("entities");
                                Object entitiesValue = entities;
                                if (entities == null) {
                                    entitiesValue = new JSONArray();
                                }
                                jSONObject.put("Entities", entitiesValue);
                            } catch (JSONException jsonException) {
                                Logger4.error("VLMRequestHandler", "parse videoSummary failed", jsonException);
                                // plain text summary: the first line, without a markdown heading mark, is the title
                                String title = "";
                                if (!TextUtils.isEmpty(videoSummary)) {
                                    // 10 is the newline character. Example: "## Trip recap"
                                    // followed by a newline and "Day one" gives the title Trip
                                    // recap, while "### Notes" keeps its marks because it matches
                                    // neither prefix.
                                    int indexOf = videoSummary.indexOf(10);
                                    String trim = videoSummary.substring(0, indexOf == -1 ? videoSummary.length() : indexOf).trim();
                                    title = trim.startsWith("## ") ? trim.substring(3).trim() : trim.startsWith("# ") ? trim.substring(2).trim() : trim;
                                }
                                jSONObject.put("Title", title);
                                // Describe keeps the whole original text, heading line included.
                                jSONObject.put("Describe", videoSummary);
                                jSONObject.put("Keywords", new JSONArray());
                                jSONObject.put("Entities", new JSONArray());
                            }
                            // Both the raw summary text and the normalized JSON string are passed
                            // on.
                            VlmRequestHandler.handleDescribeResult(this.videoId, this.summaryCallback, this.sessionId, videoSummary, String.valueOf(jSONObject), true);
                            return;
                        }
                        Logger4.warn("VLMRequestHandler", "startVideoSummaryPolling: processStatus=" + processStatus + " but summary is empty, retry");
                        VlmRequestHandler.scheduleRetry(videoId, taskId, sessionId, requestId, stringResultCallback);
                        return;
                    // content that cannot be summarized
                    case 7:
                    case 9:
                        // The fallback message is only logged and reported; the user-facing text
                        // comes from errorText, chosen by status alone.
                        if (TextUtils.isEmpty(message)) {
                            message = "抱歉，文档体积过大，无法为您总结文档内容。";
                        }
                        Logger4.info("VLMRequestHandler", "startVideoSummaryPolling: processStatus=" + processStatus + ", error message: " + message);
                        String errorText = "当前视频内容无意义内容较多，暂不支持AI总结";
                        // Status 7 and status 9 each map to their own fixed user-facing text; the
                        // server message is never shown to the user here.
                        if (processStatus == 7) {
                            errorText = "当前视频内容过短，暂不支持AI总结";
                        }
                        if (stringResultCallback != null) {
                            stringResultCallback.onError("video", errorText);
                        }
                        // Both the caller's callback, which may be null, and a page callback
                        // registered for this video are told.
                        StringResultCallback vqaCallbackPage2 = SummaryRequestManager.getInstance().getVqaCallbackPage(videoId);
                        if (vqaCallbackPage2 != null) {
                            vqaCallbackPage2.onError("video", errorText);
                        }
                        SummaryRequestManager.getInstance();
                        // Removing the requesting entry and passing the error text to
                        // saveDocumentSummary end this task; no retry follows.
                        SummaryRequestManager.removeVqaRequestingItem(videoId);
                        MultiModalExtractionManager.getInstance().saveDocumentSummary("", errorText, videoId);
                        // Only this path reports the original server message; the empty-object
                        // path above reports nothing.
                        SummaryRequestManager.reportSummaryError("VLM", videoId, message);
                        return;
                    default:
                        // An unrecognized status is treated like an in-progress one.
                        Logger4.warn("VLMRequestHandler", "VideoSummaryPolling: no Status=" + processStatus);
                        VlmRequestHandler.scheduleRetry(videoId, taskId, sessionId, requestId, stringResultCallback);
                        return;
                }
            }
            Logger4.warn("VLMRequestHandler", "startVideoSummaryPolling: responseBean or data is null");
            VlmRequestHandler.scheduleRetry(videoId, taskId, sessionId, requestId, stringResultCallback);
        } catch (Exception exception) {
            Logger4.error("VLMRequestHandler", "startVideoSummaryPolling: parse response error", exception);
            VlmRequestHandler.scheduleRetry(videoId, taskId, sessionId, requestId, stringResultCallback);
        }
    }
}
