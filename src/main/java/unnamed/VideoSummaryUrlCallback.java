/*
 * Handles the result of uploading a picture for a video summary. On success it takes the first
 * returned URL and builds an AddVideoRequest from it and the video's id, URL list and source. That
 * request is sent through a new MultimodalExtractionClient, with a CachedPoint that carries the
 * callback, the request key, the URL and the video info. An error, a failure or a null list
 * instead reports "url-failed" to the callback when one is present. It then drops the request key
 * from the in-progress VQA items and reports a VLM summary error.
 */
package unnamed;

import com.hihonor.collectcenter.summary.cloudapi.MultimodalExtractionClient;
import com.hihonor.collectcenter.summary.summaryutils.VLMRequestService;

import java.util.List;

public final class VideoSummaryUrlCallback implements MultimodalExtractionClient.ImageUrlCallback {
    public final VideoInfo videoInfo;
    public final String requestKey;
    public final StringResultCallback callback;

    /**
     * The service and the extraction callback are accepted but not stored.
     */
    public VideoSummaryUrlCallback(VLMRequestService vLMRequestService, VideoInfo videoInfo, String str, HttpResponseCallback extractionCallback, StringResultCallback stringResultCallback) {
        this.videoInfo = videoInfo;
        this.requestKey = str;
        this.callback = stringResultCallback;
    }

    @Override
    public final void onError(int i) {
        // The error code ends up in the message, so code 500 becomes "Error: 500".
        MiscUtils2.logWithCode(i, "VIDEO_SUMMARY fallback: uploadFileForVLM Error: ", "VLMRequestHandler");
        StringResultCallback stringResultCallback = this.callback;
        if (stringResultCallback != null) {
            // The cleanup order is the same in every failure path: the callback is told first,
            // then the key is removed, then the error is reported.
            stringResultCallback.onError("url-failed", "Error: " + i);
        }
        SummaryRequestManager requestManager2 = SummaryRequestManager.getInstance();
        String str = this.requestKey;
        requestManager2.getClass();
        SummaryRequestManager.removeVqaRequestingItem(str);
        SummaryRequestManager.reportSummaryError("VLM", str, "url-failed");
    }

    @Override
    public final void onFailure() {
        Logger4.i("VLMRequestHandler", "VIDEO_SUMMARY fallback: uploadFileForVLM Failure");
        StringResultCallback stringResultCallback = this.callback;
        if (stringResultCallback != null) {
            stringResultCallback.onError("url-failed", "Failure");
        }
        SummaryRequestManager requestManager2 = SummaryRequestManager.getInstance();
        String str = this.requestKey;
        requestManager2.getClass();
        SummaryRequestManager.removeVqaRequestingItem(str);
        SummaryRequestManager.reportSummaryError("VLM", str, "url-failed");
    }

    @Override
    public final void onSuccess(List list) {
        Logger4.debug("VLMRequestHandler", "VIDEO_SUMMARY: uploadFileForVLM success");
        StringResultCallback stringResultCallback = this.callback;
        String requestKey = this.requestKey;
        // Only a null list counts as failure here, and a non-null list has to hold at least one
        // URL, because only index 0 is read.
        if (list != null) {
            String pictureUrl = (String) list.get(0);
            VideoInfo videoInfo = this.videoInfo;
            Logger4.debug("VLMRequestHandler", "handleVideoSummary: calling addVideo, videoId=" + videoInfo.videoId + ", source=" + videoInfo.source);
            MultiModalExtractionManager manager = MultiModalExtractionManager.getInstance();
            String videoId = videoInfo.videoId;
            List videoUrlList = videoInfo.videoUrlList;
            String source = videoInfo.source;
            // Everything needed to finish the summary is handed to this callback, because this
            // success path removes no request key and reports no result itself.
            CachedPoint addVideoCallback = new CachedPoint(stringResultCallback, requestKey, pictureUrl, videoInfo);
            manager.getClass();
            MultimodalExtractionClient client = new MultimodalExtractionClient();
            MultimodalExtractionClient.AddVideoRequest request = new MultimodalExtractionClient.AddVideoRequest();
            request.picture = pictureUrl;
            request.videoId = videoId;
            request.videoUrlList = videoUrlList;
            request.source = source;
            // The method returns right after sending, so the failure cleanup below runs only for a
            // null list.
            client.addVideo(request, addVideoCallback);
            return;
        }
        if (stringResultCallback != null) {
            stringResultCallback.onError("url-failed", "Failure");
        }
        SummaryRequestManager requestManager2 = SummaryRequestManager.getInstance();
        requestManager2.getClass();
        SummaryRequestManager.removeVqaRequestingItem(requestKey);
        SummaryRequestManager.reportSummaryError("VLM", requestKey, "url-failed");
    }
}
