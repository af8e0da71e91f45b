/*
 * Handles the result of an image URL request for the VLM job identified by requestKey. On success
 * the URLs go straight to MultiModalExtractionManager for an IMAGE extraction that reports to
 * resultCallback. On an error code or a failure, it notifies failureCallback if present and the
 * VQA callback registered for requestKey. It then removes that key's VQA requesting item and
 * reports a "url-failed" summary error.
 */
package unnamed;

import com.hihonor.collectcenter.summary.cloudapi.MultimodalExtractionClient;

import java.util.List;

public final class VlmUploadCallback implements MultimodalExtractionClient.ImageUrlCallback {
    public final String requestKey;
    public final StringResultCallback failureCallback;
    public final HttpResponseCallback resultCallback;

    public VlmUploadCallback(String requestKey, HttpResponseCallback resultCallback, StringResultCallback failureCallback) {
        this.requestKey = requestKey;
        this.resultCallback = resultCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(List urls) {
        Logger4.info("VLMRequestHandler", "uploadFileForVLM GOODS success");
        MultiModalExtractionManager.getInstance().requestExtraction(urls, "IMAGE", "", resultCallback);
    }

    @Override
    public void onError(int code) {
        MiscUtils2.logInfoWithCount(code,
                "get URL Error: ",
                "VLMRequestHandler");
        if (failureCallback != null) {
            // Both error paths send the code "url-failed". Only the message differs: "Error: "
            // plus the numeric code here, "Failure" in onFailure.
            failureCallback.onError("url-failed", "Error: " + code);
        }

        StringResultCallback vqaCallback = SummaryRequestManager.getInstance().getVqaCallbackPage(requestKey);
        if (vqaCallback != null) {
            vqaCallback.onError("url-failed", "Error: " + code);
        }
        // Removal and reporting run whether or not either callback exists.
        SummaryRequestManager.getInstance().removeVqaRequestingItem(requestKey);
        SummaryRequestManager.reportSummaryError("VLM", requestKey, "url-failed");
    }

    @Override
    public void onFailure() {
        Logger4.error("VLMRequestHandler", "uploadFileForVLM Failure");
        if (failureCallback != null) {
            failureCallback.onError("url-failed", "Failure");
        }

        StringResultCallback vqaCallback = SummaryRequestManager.getInstance().getVqaCallbackPage(requestKey);
        if (vqaCallback != null) {
            vqaCallback.onError("url-failed", "Failure");
        }
        SummaryRequestManager.getInstance().removeVqaRequestingItem(requestKey);
        SummaryRequestManager.reportSummaryError("VLM", requestKey, "url-failed");
    }
}
