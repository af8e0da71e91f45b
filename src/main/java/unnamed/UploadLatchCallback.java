package unnamed;

import com.hihonor.collectcenter.summary.cloudapi.MultimodalExtractionClient;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * For a caller that waits on the upload of a screenshot for the VLM: the returned URLs are added
 * to urls, and the latch is opened when the upload ends, whether it succeeded or not.
 */
public final class UploadLatchCallback implements MultimodalExtractionClient.ImageUrlCallback {
    public final List urls;
    public final CountDownLatch latch;

    public UploadLatchCallback(List urls, CountDownLatch latch) {
        this.urls = urls;
        this.latch = latch;
    }

    @Override
    public void onSuccess(List<String> data) {
        Logger4.info("NotificationCapsuleReceiver", "uploadFileForVLM success");
        if (data != null) {
            urls.addAll(data);
        }
        latch.countDown();
    }

    @Override
    public void onError(int code) {
        Logger4.error("NotificationCapsuleReceiver", "uploadFileForVLM error: " + code);
        latch.countDown();
    }

    @Override
    public void onFailure() {
        Logger4.error("NotificationCapsuleReceiver", "uploadFileForVLM failure");
        latch.countDown();
    }
}
