package unnamed;

import com.google.gson.Gson;
import com.hihonor.collectcenter.summary.cloudapi.AddVideoResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Answer of the addVideo call for one video item. An accepted video starts the polling of its
 * summary; any other answer ends the request with "add-video-failed" to the optional callback,
 * removes the in-flight entry for requestKey and reports a summary error.
 */
public final class CachedPoint implements HttpResponseCallback {
    private static final String TAG = "VLMRequestHandler";

    public final StringResultCallback callback;
    public final String requestKey;
    public final String picture;
    public final VideoInfo videoInfo;

    public CachedPoint(StringResultCallback callback, String requestKey, String picture, VideoInfo videoInfo) {
        this.callback = callback;
        this.requestKey = requestKey;
        this.picture = picture;
        this.videoInfo = videoInfo;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        Logger4.warn(TAG, "VIDEO_SUMMARY: addVideo failed: " + exception.getMessage());
        fail("addVideo failed");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            Logger4.warn(TAG, "VIDEO_SUMMARY: addVideo response error: " + response.code());
            if (body != null) {
                body.close();
            }
            fail("response error");
            return;
        }
        AddVideoResponse result;
        try {
            result = new Gson().fromJson(body.string(), AddVideoResponse.class);
        } catch (RuntimeException | IOException e) {
            Logger4.error(TAG, "VIDEO_SUMMARY: addVideo response parse error", e);
            fail("parse error");
            return;
        }
        if (result == null || !result.success) {
            Logger4.warn(TAG, "VIDEO_SUMMARY: addVideo not accepted: " + (result == null ? null : result.code));
            fail(result == null ? "empty response" : result.message);
            return;
        }
        // Same order as the retries of VideoSummaryPollingCallback: item key, source, video id, picture.
        VlmRequestHandler.startVideoSummaryPolling(requestKey, videoInfo.source, videoInfo.videoId, picture, callback);
    }

    private void fail(String message) {
        if (callback != null) {
            callback.onError("add-video-failed", String.valueOf(message));
        }
        SummaryRequestManager.removeVqaRequestingItem(requestKey);
        SummaryRequestManager.reportSummaryError("VLM", requestKey, "add-video-failed");
    }
}
