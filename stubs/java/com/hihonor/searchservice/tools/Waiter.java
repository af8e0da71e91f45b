// Stand-in for the search service kit's Waiter (outside code, no registry serves it): one thread waits, with a
// timeout, until another signals.
package com.hihonor.searchservice.tools;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class Waiter {
    private final CountDownLatch latch = new CountDownLatch(1);

    public void signal() {
        latch.countDown();
    }

    /** True when signalled within the given milliseconds. */
    public boolean await(int timeoutMillis) {
        try {
            return latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
