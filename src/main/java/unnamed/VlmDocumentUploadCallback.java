/*
 * Handles the result of uploading a document for a VLM request. On success it hands the returned
 * list to a DOCUMENT-type multimodal extraction that reports to resultListener. On error or
 * failure it notifies the optional status callback and any page callback registered for the
 * request id, removes the request from the in-progress set and reports a "url-failed" summary
 * error.
 */
package unnamed;

import com.hihonor.collectcenter.summary.cloudapi.MultimodalExtractionClient;

import java.util.List;

public final class VlmDocumentUploadCallback implements MultimodalExtractionClient.ImageUrlCallback {
    public final String requestId;
    public final HttpResponseCallback resultListener;
    /**
     * May be null; each use checks it first.
     */
    public final StringResultCallback statusCallback;

    public VlmDocumentUploadCallback(String requestId, HttpResponseCallback resultListener, StringResultCallback statusCallback) {
        this.requestId = requestId;
        this.resultListener = resultListener;
        this.statusCallback = statusCallback;
    }

    @Override
    public final void onError(int errorCode) {
        // The numeric code appears in the log and in both callback messages; code 500 gives
        // "Error: 500".
        LogHelper.logWithCode(errorCode, "upload doc Error: ", "VLMRequestHandler");
        StringResultCallback stringResultCallback = this.statusCallback;
        if (stringResultCallback != null) {
            stringResultCallback.onError("url-failed", "Error: " + errorCode);
        }
        SummaryRequestManager.getInstance().getClass();
        // The page callback is looked up before the request is removed, so it is still found.
        StringResultCallback vqaCallbackPage = SummaryRequestManager.getVqaCallbackPage(this.requestId);
        if (vqaCallbackPage != null) {
            vqaCallbackPage.onError("url-failed", "Error: " + errorCode);
        }
        SummaryRequestManager.getInstance().getClass();
        // Removal and the error report come after both callbacks have been notified.
        SummaryRequestManager.removeVqaRequestingItem(this.requestId);
        SummaryRequestManager.reportSummaryError("VLM", this.requestId, "url-failed");
    }

    @Override
    public final void onFailure() {
        // Mirrors onError, with a warning log and a fixed message instead of an error code.
        Logger4.warn("VLMRequestHandler", "upload doc Failure");
        StringResultCallback stringResultCallback = this.statusCallback;
        if (stringResultCallback != null) {
            stringResultCallback.onError("url-failed", "upload doc Failure");
        }
        SummaryRequestManager.getInstance().getClass();
        StringResultCallback vqaCallbackPage = SummaryRequestManager.getVqaCallbackPage(this.requestId);
        if (vqaCallbackPage != null) {
            vqaCallbackPage.onError("url-failed", "upload doc Failure");
        }
        SummaryRequestManager.getInstance().getClass();
        SummaryRequestManager.removeVqaRequestingItem(this.requestId);
        SummaryRequestManager.reportSummaryError("VLM", this.requestId, "url-failed");
    }

    @Override
    public final void onSuccess(List list) {
        Logger4.info("VLMRequestHandler", "uploadFileForVLM doc success");
        MultiModalExtractionManager.getInstance().getClass();
        // Success does not touch statusCallback or the in-progress set; the extraction result goes
        // to resultListener.
        MultiModalExtractionManager.requestExtraction(list, "DOCUMENT", "", this.resultListener);
    }
}
