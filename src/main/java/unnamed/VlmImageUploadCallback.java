/*
 * Callback for an image upload that precedes a VLM request. On error or failure it sends
 * "url-failed" to the optional status callback and to the VQA callback registered for requestId.
 * It then drops the request from the in-progress items and reports the error. On success it
 * deletes the temporary compressed copy, then starts multimodal extraction and contact and
 * schedule extraction on the uploaded URLs. The vlmContactCallback constructor argument is not
 * stored.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.collectcenter.summary.cloudapi.MultimodalExtractionClient;
import com.hihonor.collectcenter.summary.summaryutils.ScheduleResponseCallback;

import java.io.File;
import java.util.List;

public final class VlmImageUploadCallback implements MultimodalExtractionClient.ImageUrlCallback {
    public final String imagePath;

    public final String originalPath;

    public final String requestId;

    public final HttpResponseCallback taskCallback;

    public final boolean compressEnabled;

    public final ScheduleResponseCallback summaryCallback;

    public final MultiFunctionAdapter resultListener;

    public final StringResultCallback statusCallback;

    public VlmImageUploadCallback(String imagePath, String originalPath, String requestId, HttpResponseCallback taskCallback, boolean compressEnabled, VlmContactCallback vlmContactCallback, ScheduleResponseCallback summaryCallback, MultiFunctionAdapter resultListener, StringResultCallback statusCallback) {
        this.imagePath = imagePath;
        this.originalPath = originalPath;
        this.requestId = requestId;
        this.taskCallback = taskCallback;
        this.compressEnabled = compressEnabled;
        this.summaryCallback = summaryCallback;
        this.resultListener = resultListener;
        this.statusCallback = statusCallback;
    }

    @Override
    public void onError(int parseErrorCode) {
        // The numeric code is carried into both error messages as "Error: <code>".
        MiscUtils2.logInfoWithCount(parseErrorCode, "upload img Error: ", "VLMRequestHandler");
        if (statusCallback != null) {
            statusCallback.onError("url-failed", "Error: " + parseErrorCode);
        }
        StringResultCallback vqaCallback = SummaryRequestManager.getInstance().getVqaCallbackPage(requestId);
        if (vqaCallback != null) {
            vqaCallback.onError("url-failed", "Error: " + parseErrorCode);
        }
        // The request is removed only after both callbacks are notified, and the same steps follow
        // in onFailure.
        SummaryRequestManager.getInstance().removeVqaRequestingItem(requestId);
        SummaryRequestManager.reportSummaryError("VLM", requestId, "url-failed");
    }

    @Override
    public void onFailure() {
        Logger4.warn("VLMRequestHandler", "upload img Failure");
        if (statusCallback != null) {
            statusCallback.onError("url-failed", "upload img Failure");
        }
        StringResultCallback vqaCallback = SummaryRequestManager.getInstance().getVqaCallbackPage(requestId);
        if (vqaCallback != null) {
            vqaCallback.onError("url-failed", "upload img Failure");
        }
        SummaryRequestManager.getInstance().removeVqaRequestingItem(requestId);
        SummaryRequestManager.reportSummaryError("VLM", requestId, "url-failed");
    }

    @Override
    public void onSuccess(List urls) {
        Logger4.info("VLMRequestHandler", "uploadFileForVLM IMAGE success");
        String imgPath = imagePath;
        // Deletion happens only when imagePath differs from originalPath, is non-empty and
        // contains "_compressed", so the original path is never deleted. For example,
        // /x/a_compressed.jpg is removed when the original is /x/a.jpg.
        if (!TextUtils.equals(imgPath, originalPath) && !TextUtils.isEmpty(imgPath) && imgPath.contains("_compressed")) {
            File file = new File(imgPath);
            if (file.exists()) {
                // The delete result is only logged, so a failed delete does not stop the
                // extraction requests.
                DebugLog.log("ImageCompressUtils", "delete file: " + imgPath + ", result: " + file.delete());
            }
        }
        // Both extraction requests receive the same URL list, with an empty string for the text
        // argument.
        MultiModalExtractionManager.getInstance().requestExtraction(urls, "IMAGE", "", taskCallback);
        VlmRequestHandler.extractContactAndSchedule(compressEnabled, urls, "", summaryCallback, resultListener);
    }
}
