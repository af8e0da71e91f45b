package unnamed;

import android.text.TextUtils;

import com.hihonor.collectcenter.summary.cloudapi.MultimodalExtractionClient;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Answer of the VLM completions call for one item. The streamed body is parsed by the client that
 * sent it; a usable answer becomes the summary JSON (Title, Describe, Keywords, Entities) of
 * MultiModalExtractionManager.convertToVlmFormat, handed to handleDescribeResult; anything else
 * ends the request with an "other" error. When the registered VQA callback is no longer the one
 * the request started with, the result counts as cancelled.
 */
public final class ExtractionCallback implements HttpResponseCallback {
    private static final String TAG = "VLMRequestHandler";

    public final String uuid;
    public final StringResultCallback callback;
    public final int oriCallbackHashCode;
    public final boolean hasCallback;
    public final MultimodalExtractionClient client;

    public ExtractionCallback(String uuid, StringResultCallback callback, int oriCallbackHashCode, boolean hasCallback, MultimodalExtractionClient client) {
        this.uuid = uuid;
        this.callback = callback;
        this.oriCallbackHashCode = oriCallbackHashCode;
        this.hasCallback = hasCallback;
        this.client = client;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        Logger4.warn(TAG, "extractContent failed: " + exception.getMessage());
        fail("extractContent failed");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            Logger4.warn(TAG, "extractContent response error: " + response.code());
            if (body != null) {
                body.close();
            }
            fail("response error");
            return;
        }
        MultimodalExtractionClient.ExtractionResponse result = client.handleExtractionResponse(body.string());
        if (!result.isSuccess() || TextUtils.isEmpty(result.promptAnswer)) {
            Logger4.warn(TAG, "extractContent result is empty or failed");
            fail("result is empty");
            return;
        }
        // The answer is the model's text (title line, then the description) with its keywords
        // and entities beside it; the summary JSON is built from both.
        String summary = MultiModalExtractionManager.convertToVlmFormat(result.promptAnswer,
                result.keywordsAndEntities);
        JSONObject summaryJson;
        try {
            summaryJson = new JSONObject(summary);
        } catch (JSONException e) {
            Logger4.error(TAG, "build summary failed", e);
            fail("json-failed");
            return;
        }
        boolean cancel = hasCallback
                && System.identityHashCode(SummaryRequestManager.getVqaCallback(uuid)) != oriCallbackHashCode;
        VlmRequestHandler.handleDescribeResult(uuid, callback, summaryJson.optString("Title"),
                summaryJson.optString("Describe"), summary, cancel);
    }

    private void fail(String message) {
        if (callback != null) {
            callback.onError("other", message);
        }
        StringResultCallback pageCallback = SummaryRequestManager.getVqaCallbackPage(uuid);
        if (pageCallback != null) {
            pageCallback.onError("other", message);
        }
        SummaryRequestManager.removeVqaRequestingItem(uuid);
        SummaryRequestManager.reportSummaryError("VLM", uuid, "other");
    }
}
