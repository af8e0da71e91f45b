/*
 * Counts a latch down once for each result and ignores the JSON content, so a thread waiting on
 * the latch resumes once the expected number of results has arrived.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.util.concurrent.CountDownLatch;

public class LatchResultCallback implements JsonResultCallback {
    public final CountDownLatch latch;

    public LatchResultCallback(final CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onResult(final JsonObject jsonObject) {
        this.latch.countDown();
    }
}
