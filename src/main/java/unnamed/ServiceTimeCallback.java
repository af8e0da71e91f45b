/*
 * Fills a one-element result array and releases a latch when a time request finishes. Success
 * caches and stores the service time, while failure falls back to the local clock. Both paths
 * write a value before counting down.
 */
package unnamed;

import com.hihonor.framework.common.Logger;

import java.util.concurrent.CountDownLatch;

public final class ServiceTimeCallback implements LongResultCallback {
    public final CurrentTimeUtil timeStore;
    public final long[] result;
    public final CountDownLatch latch;

    public ServiceTimeCallback(CurrentTimeUtil currentTimeUtil, long[] result, CountDownLatch latch) {
        this.timeStore = currentTimeUtil;
        this.result = result;
        this.latch = latch;
    }

    public final void onFailure(String str) {
        long serviceTime = System.currentTimeMillis();
        // The value is set before countDown, so a thread released by the latch reads the filled
        // result.
        this.result[0] = serviceTime;
        this.latch.countDown();
        Logger.e("CurrentTimeUtil", "获取服务器时间失败: ".concat(str));
    }

    @Override
    public void onSuccess(Long serviceTime) {
        Logger.d("CurrentTimeUtil", "onSuccess: " + serviceTime);
        this.timeStore.saveServiceTimeCache(serviceTime);
        this.result[0] = serviceTime;
        this.latch.countDown();
    }
}
