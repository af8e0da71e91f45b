/*
 * Connects an image upload for a VLM summary to the steps that follow it. On success, the returned
 * list goes unchanged to two consumers, both keyed by articleId. The first is
 * MultiModalExtractionManager with type "IMAGE" and the HTTP result listener. The second is
 * VlmRequestHandler's contact and schedule extraction, which gets the article flag, the helper and
 * the session. The two failure paths differ only in their message text, and both work on requestId
 * rather than articleId.
 */
package unnamed;

import com.hihonor.collectcenter.summary.cloudapi.MultimodalExtractionClient;
import com.hihonor.collectcenter.summary.summaryutils.ScheduleResponseCallback;

import java.util.List;

/**
 * On success the image URLs go to extraction. On error or failure, the direct callback and the
 * page callback for requestId are told "url-failed", then the request entry is dropped and the
 * error reported.
 */
public final class SummaryVlmUploadCallback implements MultimodalExtractionClient.ImageUrlCallback {
    /**
     * Used only on success, as the key for extraction.
     */
    public final String articleId;
    public final boolean isArticle;
    public final MultiFunctionAdapter session;
    public final ScheduleResponseCallback summaryHelper;
    public final HttpResponseCallback resultListener;
    /**
     * May be null. If so, only the page callback is told of a failure.
     */
    public final StringResultCallback failureCallback;
    /**
     * Key into SummaryRequestManager's maps, used for the page-callback lookup, the removal and
     * the error report.
     */
    public final String requestId;

    public SummaryVlmUploadCallback(String str, String str2, HttpResponseCallback listener, boolean z, VlmContactCallback vlmContactCallback, ScheduleResponseCallback scheduleResponseCallback, MultiFunctionAdapter multiFunctionAdapter, StringResultCallback stringResultCallback) {
        // The arguments come in a different order from the fields: str is the request id and str2
        // the article id.
        this.requestId = str;
        this.articleId = str2;
        this.resultListener = listener;
        this.isArticle = z;
        this.summaryHelper = scheduleResponseCallback;
        this.session = multiFunctionAdapter;
        this.failureCallback = stringResultCallback;
    }

    @Override 
    public final void onError(int i) {
        StringFormatter.logInfoWithCount(i, "uploadFileForVLM Error: ", "VLMRequestHandler");
        StringResultCallback callback = this.failureCallback;
        // Either callback may be absent; a null one is skipped.
        if (callback != null) {
            callback.onError("url-failed", "Error: " + i);
        }
        SummaryRequestManager manager = SummaryRequestManager.getInstance();
        String str = this.requestId;
        manager.getClass();
        // An empty requestId gives null here after a log line, so the page callback is skipped.
        StringResultCallback pageCallback = SummaryRequestManager.getVqaCallbackPage(str);
        if (pageCallback != null) {
            pageCallback.onError("url-failed", "Error: " + i);
        }
        SummaryRequestManager.getInstance().getClass();
        // Both callbacks are notified before the requesting entry for requestId is removed.
        SummaryRequestManager.removeVqaRequestingItem(str);
        // "VLM" selects report type 46. The code "url-failed" goes through ErrorCodeMap and is
        // reported as 100 if the map lacks it.
        SummaryRequestManager.reportSummaryError("VLM", str, "url-failed");
    }

    @Override 
    public final void onFailure() {
        Logger4.warn("VLMRequestHandler", "uploadFileForVLM Failure");
        StringResultCallback callback = this.failureCallback;
        if (callback != null) {
            callback.onError("url-failed", "uploadFileForVLM Failure");
        }
        SummaryRequestManager manager = SummaryRequestManager.getInstance();
        String str = this.requestId;
        manager.getClass();
        StringResultCallback pageCallback = SummaryRequestManager.getVqaCallbackPage(str);
        if (pageCallback != null) {
            pageCallback.onError("url-failed", "uploadFileForVLM Failure");
        }
        SummaryRequestManager.getInstance().getClass();
        SummaryRequestManager.removeVqaRequestingItem(str);
        SummaryRequestManager.reportSummaryError("VLM", str, "url-failed");
    }

    @Override 
    public final void onSuccess(List list) {
        Logger4.info("VLMRequestHandler", "uploadFileForVLM ARTICLE success");
        MultiModalExtractionManager extractionManager = MultiModalExtractionManager.getInstance();
        HttpResponseCallback listener = this.resultListener;
        extractionManager.getClass();
        String str = this.articleId;
        // The same list object goes to both extraction calls, in this order.
        MultiModalExtractionManager.requestExtraction(list, "IMAGE", str, listener);
        VlmRequestHandler.extractContactAndSchedule(this.isArticle, list, str, this.summaryHelper, this.session);
    }
}
