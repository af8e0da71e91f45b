/*
 * Singleton log sink that turns every logging call into a task posted on a main-thread Handler.
 * Callers on any thread return at once, and the tasks run later on the main looper in the order
 * they were posted. The interface methods fill in defaults (-1 for both times, 0 for the pending
 * state and the extra value) and route to the post helpers. Those helpers wrap the arguments,
 * together with this logger, in one of several task classes. getInstance creates the single
 * instance lazily, and snapshotAppenders reads the appender list under the class lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class AsyncLogger implements LogSink, LogSink2 {
    public static volatile AsyncLogger instance;
    /**
     * snapshotAppenders reads this list under the AsyncLogger class monitor and hands out a copy
     * instead of the list itself.
     */
    public final ArrayList appenders = new ArrayList<>();

    public final ArrayList pendingEntries = new ArrayList<>();

    // Every event is handed over to the main thread.
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final void logDefault(int state, String message) {
        mainHandler.post(new StatusNotifyTask(this, state, message, 0));
    }

    /**
     * The copy is made while holding the class monitor, so the caller can iterate it without the
     * lock while the shared list changes.
     */
    public final ArrayList snapshotAppenders() {
        synchronized (AsyncLogger.class) {
            return new ArrayList<>(appenders);
        }
    }

    /**
     * Differs from postWithTimesLevel only in the variant code 1 given to TimedNotifyTask.
     */
    public final void postWithTimes(int state, String message, long startTime, long endTime, int pendingState) {
        mainHandler.post(new TimedNotifyTask(this, state, message, startTime, endTime, pendingState, 1));
    }

    public final void postWithTimesLevel(int state, String message, long startTime, long endTime, int pendingState) {
        mainHandler.post(new TimedNotifyTask(this, state, message, startTime, endTime, pendingState, 0));
    }

    public final void postFull(int state, String message, long startTime, long endTime, int pendingState, int extra) {
        mainHandler.post(new FullNotifyTask(this, state, message, startTime, endTime, pendingState, extra));
    }

    public final void postWithCode(int state, int pendingState, String message) {
        mainHandler.post(new CodeNotifyTask(this, state, message, pendingState));
    }

    public final void postTagged(int state, int pendingState, int extra, String tag, String message) {
        mainHandler.post(new TaggedNotifyTask(this, state, tag, pendingState, message, extra));
    }

    public final void postWithFloat(int state, String message, long startTime, long endTime, float value, int pendingState) {
        mainHandler.post(new ProgressNotifyTask(this, state, message, startTime, endTime, value, pendingState));
    }

    @Override
    public final void logLevel(int state, String message) {
        // Passes -1 for both times and 0 for the pending state, the same defaults that logTimed
        // and logFull use.
        postWithTimesLevel(state, message, -1L, -1L, 0);
    }

    @Override
    public final void logTimed(int state, String message) {
        postWithTimes(state, message, -1L, -1L, 0);
    }

    @Override
    public final void logFull(int state, String message) {
        postFull(state, message, -1L, -1L, 0, 0);
    }

    @Override
    public final void logDebug(int state, String message) {
        // Variant 2 of StatusNotifyTask; logDefault uses 0 and logStatus uses 1, which is the only
        // difference among the three.
        StatusNotifyTask task = new StatusNotifyTask(this, state, message, 2);
        mainHandler.post(task);
    }

    @Override
    public final void logProgress(int state, String message, long startTime, long endTime, float value) {
        postWithFloat(state, message, startTime, endTime, value, 0);
    }

    @Override
    public final void logTagged(int state, String tag, String message, int throwableCode) {
        // The throwable code goes into postTagged's pendingState slot, and extra is fixed at 0.
        postTagged(state, throwableCode, 0, tag, message);
    }

    @Override
    public final void logWithCode(int state, String message) {
        postWithCode(state, 0, message);
    }

    @Override
    public final void logStatus(int state, String message) {
        StatusNotifyTask task = new StatusNotifyTask(this, state, message, 1);
        mainHandler.post(task);
    }

    @Override
    public final void logTaggedCallback(int state, String tag, String message, int throwableCode) {
        // Unlike logTagged, this posts a TaggedCallbackTask directly and passes no extra value.
        TaggedCallbackTask task = new TaggedCallbackTask(this, state, tag, throwableCode, message);
        mainHandler.post(task);
    }

    @Override
    public final void onServiceShutdown() {
        // Shutdown is queued as well rather than run inline, so it runs after every task posted
        // before it.
        EndCallbackFactory task = new EndCallbackFactory(this, 5);
        mainHandler.post(task);
    }

    /**
     * Double-checked locking: the volatile read serves the common case without the lock, and the
     * second check inside the lock stops two racing threads from each creating an instance.
     */
    public static AsyncLogger getInstance() {
        AsyncLogger asyncLogger;
        AsyncLogger asyncLogger2 = instance;
        if (asyncLogger2 != null) {
            return asyncLogger2;
        }
        synchronized (AsyncLogger.class) {
            AsyncLogger asyncLogger3 = instance;
            if (asyncLogger3 != null) {
                asyncLogger = asyncLogger3;
            } else {
                AsyncLogger asyncLogger4 = new AsyncLogger();
                instance = asyncLogger4;
                asyncLogger = asyncLogger4;
            }
        }
        return asyncLogger;
    }
}
