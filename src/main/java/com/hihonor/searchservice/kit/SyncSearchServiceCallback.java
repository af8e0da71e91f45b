package com.hihonor.searchservice.kit;

import android.os.RemoteException;

import com.hihonor.searchservice.listener.ISearchResultCallback;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Turns an asynchronous service call into a synchronous one: get() blocks until the service answers
 * through this callback. An error answer, a timeout or a lost connection becomes the result of
 * onException.
 */
public abstract class SyncSearchServiceCallback extends ISearchResultCallback.Stub {
    /**
     * How long get() waits for the service's answer.
     */
    private static final long WAIT_TIME_MILLIS = 30000L;

    private static final Set<SyncSearchServiceCallback> WAITING = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private final String methodName;

    private final CountDownLatch latch = new CountDownLatch(1);

    private volatile Object result;

    protected SyncSearchServiceCallback(String methodName) {
        this.methodName = methodName;
    }

    /**
     * Ends every wait in progress; each gets the onException result for an interrupted call.
     */
    public static void interruptedAllWaiting() {
        for (SyncSearchServiceCallback callback : WAITING) {
            callback.complete(callback.onException(new InterruptedException("service disconnected")));
        }
    }

    /**
     * Maps a failed call to the result the caller gets.
     */
    public abstract Object onException(Exception exception);

    @Override
    public void onResult(Object value) {
        complete(value);
    }

    @Override
    public void onError(int code, String message) {
        complete(onException(new RemoteException(methodName + " failed: " + code + " " + message)));
    }

    public Object get() {
        WAITING.add(this);
        try {
            if (!latch.await(WAIT_TIME_MILLIS, TimeUnit.MILLISECONDS)) {
                complete(onException(new TimeoutException(methodName + " timed out")));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            complete(onException(e));
        } finally {
            WAITING.remove(this);
        }
        return result;
    }

    private synchronized void complete(Object value) {
        if (latch.getCount() > 0) {
            result = value;
            latch.countDown();
        }
    }
}
