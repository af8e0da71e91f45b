/*
 * Wraps a StringResultCallback with a timeout. Construction schedules a TimeoutTask on the main
 * looper after timeoutMillis (60000 by default), with the message tagged by this instance.
 * handleTimeout runs its report at most once: a time-out error to the callback and to
 * SummaryRequestManager. Success, error, progress and cancel events remove the pending timeout and
 * forward the event on the main thread. Any event that arrives after a timeout is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TimeoutResponseCallback implements StringResultCallback {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set only by handleTimeout and never reset; every forwarding method checks it first and drops
     * the event when it is set.
     */
    public final AtomicBoolean timedOut;
    /**
     * Makes cancelTimeout remove the pending message at most once.
     */
    public final AtomicBoolean cancelled;

    public final StringResultCallback callback;
    public final long timeoutMillis;
    public final boolean llm;
    public final String requestId;

    public TimeoutResponseCallback(StringResultCallback callback, boolean llm,  String requestId) {
        this(callback, 60000L, llm, requestId);
    }

    public TimeoutResponseCallback(StringResultCallback callback, long timeoutMillis, boolean llm, String requestId) {
        this.timedOut = new AtomicBoolean(false);
        this.cancelled = new AtomicBoolean(false);

        this.callback = callback;
        this.timeoutMillis = timeoutMillis;
        this.llm = llm;
        this.requestId = requestId;

        // Schedule the timeout; the message is tagged with this instance so that it can be removed again
        Message message = Message.obtain(mainHandler, new TimeoutTask(this));
        message.obj = this;
        mainHandler.sendMessageDelayed(message, timeoutMillis);
    }

    public static void handleTimeout(TimeoutResponseCallback timeoutCallback) {
        // The compare-and-set turns any later timeout call into a no-op.
        if (timeoutCallback.timedOut.compareAndSet(false, true)) {
            long timeoutMillis = timeoutCallback.timeoutMillis;
            Logger5.i("TimeoutResponseCallback", "Request timeout after " + timeoutMillis + "ms");
            StringResultCallback callback = timeoutCallback.callback;
            if (callback != null) {
                // A null callback skips only this call; the error report still runs, tagged LLM or
                // VLM from the llm flag.
                callback.onError("time-out", "Timeout after " + timeoutMillis + "ms");
            }
            SummaryRequestManager.reportSummaryError(timeoutCallback.llm ? "LLM" : "VLM", timeoutCallback.requestId, "time-out");
        }
    }

    @Override
    public void onSuccess(String response) {
        if (timedOut.get()) {
            Logger5.i("TimeoutResponseCallback", "Request timeout after " + timeoutMillis + "ms");
            return;
        }
        cancelTimeout();
        // Forwards on the main thread through CallbackDispatchTask with code 2; onStart uses 1 and
        // onProgress 0.
        mainHandler.post(new CallbackDispatchTask(this, response, 2));
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        if (timedOut.get()) {
            return;
        }
        cancelTimeout();
        mainHandler.post(() -> {
            callback.onError(errorCode, errorMessage);
        });
    }

    @Override
    public void onStart(String message) {
        Logger5.i("TimeoutResponseCallback", "onResponse in");
        if (timedOut.get()) {
            Logger5.i("TimeoutResponseCallback", "onResponse : timeout");
            return;
        }
        // Unlike the other events, start does not cancel the timeout, so the timer keeps running
        // until a later event or until it fires.
        mainHandler.post(new CallbackDispatchTask(this, message, 1));
    }

    @Override
    public void onProgress(String message) {
        if (timedOut.get()) {
            return;
        }
        cancelTimeout();
        mainHandler.post(new CallbackDispatchTask(this, message, 0));
    }

    @Override
    public void onCancel() {
        if (timedOut.get()) {
            return;
        }
        cancelTimeout();
        mainHandler.post(() -> callback.onCancel());
    }

    /**
     * removeCallbacksAndMessages matches messages whose obj is this instance, which is the
     * scheduled timeout; the runnables posted by the event methods carry no such token and are not
     * removed.
     */
    public final void cancelTimeout() {
        if (cancelled.compareAndSet(false, true)) {
            mainHandler.removeCallbacksAndMessages(this);
        }
    }



}
