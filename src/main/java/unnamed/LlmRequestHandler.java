/*
 * Consumes streamed completion results for one LLM summary request. Each non-final chunk's
 * promptAnswer is added to answerBuilder and passed to PromptProcessor, which updates the three
 * buffers and chunkIndex and then reports progress. On the final chunk the handler unregisters
 * from TaskManager and rejects risk-filtered output. When finishReason is "stop", it normalizes
 * the whole answer, checks that it is JSON, saves it as the summary of the attachment's parent,
 * and reports success. Failures go to a callback and to SummaryRequestManager's error report.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.intelligent.llm.TaskManager;
import com.hihonor.intelligent.llm.result.CompletionTemplateResult;

import org.json.JSONException;
import org.json.JSONObject;

public class LlmRequestHandler implements TaskListener {
    public final LlmSummaryHelper helper;

    /**
     * Looked up once by item uuid at construction. If it is null, every result is ignored.
     */
    public final StringResultCallback callback;

    public final StringBuilder answerBuilder;

    /**
     * Identity hash of the callback, handed to PromptProcessor with each chunk.
     */
    public final int callbackHash;

    /**
     * This buffer and the two below carry state from chunk to chunk, so one handler serves exactly
     * one stream.
     */
    public final StringBuilder promptBuffer;

    public final StringBuilder outputBuffer;

    public final StringBuilder tempBuffer;

    /**
     * Replaced after each chunk by the index PromptProcessor returns.
     */
    public int chunkIndex;

    private LlmRequestHandler(LlmSummaryHelper helper) {
        this.helper = helper;
        answerBuilder = new StringBuilder();
        this.callback = SummaryRequestManager.getInstance().getLlmCallback(this.helper.item.item_uuid);
        callbackHash = System.identityHashCode(callback);
        promptBuffer = new StringBuilder();
        outputBuffer = new StringBuilder();
        tempBuffer = new StringBuilder();
        chunkIndex = 0;
    }

    /**
     * flags is not used.
     */
    public LlmRequestHandler(LlmSummaryHelper helper, int flags) {
        this(helper);
    }

    @Override
    public void onTaskFinish(Task task, int result, CompletionTemplateResult completionTemplateResult) {
        if (!(task instanceof AttachItem)) {
            Logger4.error("LLMRequestHandler", "onTaskFinish task error");
            return;
        }
        if (this.callback == null) {
            Logger4.warn("LLMRequestHandler", "onTaskFinish callback is null");
            return;
        }
        NoteAttachBase attachment = ((AttachItem) task).attach;
        // A non-zero result code, a missing attachment or a missing result all count as parameter
        // failure, reported as "other".
        if (attachment == null || result != 0 || completionTemplateResult == null) {
            MessageFormats.logInfoInt(result, "onTaskFinish Parameter verification error code = ", "LLMRequestHandler");
            this.callback.onError("other", "Parameter verification failed");
            SummaryRequestManager.reportSummaryError("LLM", helper.item.item_uuid, "other");
            return;
        }
        String compileResultJson = completionTemplateResult.getResult();
        if (!TextUtils.isEmpty(compileResultJson)) {
            try {
                PromptProcessor processor = new PromptProcessor(2);
                JSONObject llmToken = new JSONObject(compileResultJson);
                boolean isEnd = llmToken.optBoolean("isEnd");
                if (!isEnd) {
                    String promptAnswer = llmToken.optString("promptAnswer");
                    answerBuilder.append(promptAnswer);
                    // processPrompt returns a pair whose second element is the chunk index for the
                    // next call.
                    chunkIndex = (Integer) processor.processPrompt(promptAnswer, "LLM", promptBuffer, outputBuffer, tempBuffer, chunkIndex, helper.item.item_uuid, callback, callbackHash, helper.pending).second;
                    PromptProcessor.reportProgress("LLM", outputBuffer, chunkIndex, callback, helper.item.item_uuid, helper.pending);
                } else {
                    // Unregistering before checking the outcome stops further results for this
                    // task.
                    TaskManager.getInstance().removeTaskLister(task);
                    String riskResult = llmToken.optString("riskFilterResult");
                    String errorMessage = llmToken.optString("errorMsg");
                    // Because && binds tighter than ||, risk is found when riskFilterResult is
                    // non-empty and is neither "null" nor ":null,", or when errorMsg is
                    // "third_risk" on its own.
                    if (!TextUtils.isEmpty(riskResult) && !TextUtils.equals("null", riskResult) && !TextUtils.equals(":null,", riskResult) || TextUtils.equals("third_risk", errorMessage)) {
                        Logger4.info("LLMRequestHandler", "riskResult is not empty");
                        this.callback.onError("risk-control", "onTaskFinish risk Filter");
                        SummaryRequestManager.reportSummaryError("LLM", helper.item.item_uuid, "risk-control");
                        return;
                    }
                    String finishReason = llmToken.optString("finishReason");
                    Logger4.info("LLMRequestHandler", "errorMsg is " + errorMessage + " finishReason is " + finishReason);
                    // Any finishReason other than "stop" ends here without calling a callback or
                    // reporting.
                    if (TextUtils.equals("stop", finishReason)) {
                        // The outcome goes to a callback fetched again here, which may differ from
                        // the one captured at construction.
                        StringResultCallback llmRequestCallback = SummaryRequestManager.getInstance().getLlmCallback(helper.item.item_uuid);
                        llmToken.optString("promptAnswer");
                        String st = VlmRequestHandler.normalizeJsonText(answerBuilder.toString());
                        boolean isJson = PromptProcessor.isValidJson(st);
                        Logger4.info("LLMRequestHandler", "answerJson check is: " + isJson);
                        if (!isJson && llmRequestCallback != null) {
                            Logger4.error("LLMRequestHandler", "answerJson check is false");
                            llmRequestCallback.onError("json-failed", "answerJson check is false");
                            SummaryRequestManager.reportSummaryError("LLM", helper.item.item_uuid, "json-failed");
                            return;
                        }
                        // The summary is stored under the attachment's parentUuid, not under the
                        // item uuid.
                        CommonUtils2.saveSummary("LLM", st, attachment.parentUuid);
                        Logger4.info("LLMRequestHandler", "onTaskFinish: item_uuid is " + helper.item.item_uuid);
                        if (llmRequestCallback != null) {
                            Logger4.info("LLMRequestHandler", "onTaskFinish: callback is not null");
                            llmRequestCallback.onSuccess(st);
                            SummaryRequestManager.reportSummarySuccess("LLM", helper.item.item_uuid);
                        }
                    }
                }
            } catch (JSONException e) {
                // A chunk whose text is not valid JSON is reported as an "other" error.
                this.callback.onError("other", "onTaskFinish JSONException");
                Logger4.error("LLMRequestHandler", "compile onTaskFinish JSONException");
                SummaryRequestManager.reportSummaryError("LLM", helper.item.item_uuid, "other");
            } catch (Exception e) {
                this.callback.onError("other", "onTaskFinish Other Exception");
                Logger4.error("LLMRequestHandler", "compile onTaskFinish Other Exception");
                SummaryRequestManager.reportSummaryError("LLM", helper.item.item_uuid, "other");
            }
        } else {
            // This branch handles an empty result text.
            Logger4.error("LLMRequestHandler", "compile is result error");
            this.callback.onError("other", "result verification failed");
            SummaryRequestManager.reportSummaryError("LLM", helper.item.item_uuid, "other");
        }
    }
}
