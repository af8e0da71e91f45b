/*
 * Runs posted jobs and messages on one background thread that a singleton gets from
 * GlLogger.createHandlerThread. Each QueueHandler from newHandler wraps an InnerHandler bound to
 * that thread's looper, so all handlers feed one queue and their work runs one item at a time. A
 * QueueRunnable or Message is never queued directly; it becomes the obj of a new Message whose
 * what key comes from getWhat, and the has/remove methods look up that key.
 * InnerHandler.dispatchMessage unwraps the obj, runs or dispatches it, and warns when one item
 * took 5000 ms or more.
 */
package com.hihonor.aipluginengine.personaltts.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import unnamed.GlLogger;

/**
 * send and run runnable on workThread
 */
public class QueueWorker {
    private static final String THREAD_NAME = "QueueWorker";

    private static final String TAG = "QueueWorker";

    /**
     * Built eagerly at class load, so the shared thread exists before the first newHandler call.
     */
    private static final QueueWorker INSTANCE = new QueueWorker();

    /**
     * Threshold in milliseconds for the slow-job warning in dispatchMessage.
     */
    private static final int TIME_TOO_LONG = 5000;

    private HandlerThread mHandlerThread;

    private QueueWorker() {
        mHandlerThread = GlLogger.createHandlerThread(THREAD_NAME);
    }

    public static QueueHandler newHandler(String name) {
        return newHandler(name, null);
    }

    public static QueueHandler newHandler(String name, Handler.Callback callback) {
        // Every handler gets the same looper, so a slow job delays the queued work of all other
        // handlers.
        return new QueueHandler(new InnerHandler(name, INSTANCE.mHandlerThread.getLooper(), callback));
    }

    public abstract static class QueueRunnable implements Runnable {
        /**
         * Read only by InnerHandler, to name a job in the slow-job warning.
         */
        private String mJobName;

        public QueueRunnable(String jobName) {
            mJobName = jobName;
        }
    }

    public static final class QueueHandler {
        private InnerHandler mInnerHandler;

        private QueueHandler(InnerHandler innerHandler) {
            mInnerHandler = innerHandler;
        }

        /**
         * Gives the key used as the outer message's what: a Message keeps its own what, null maps
         * to -1, and any other object maps to its hashCode.
         */
        private int getWhat(Object obj) {
            if (obj instanceof Message) {
                return ((Message) obj).what;
            } else if (obj == null) {
                return -1;
            } else {
                return obj.hashCode();
            }
        }

        private void sendMessageInner(Object obj, long delayMillis) {
            Message message = Message.obtain();
            message.what = getWhat(obj);
            message.obj = obj;
            // The caller's Message rides inside as obj; only this new outer message is queued.
            mInnerHandler.sendMessageDelayed(message, delayMillis);
        }

        public final boolean hasCallbacks(Runnable runnable) {
            // Checks by key only, so a runnable matches any pending message whose what equals its
            // hashCode.
            return hasMessages(getWhat(runnable));
        }

        public final boolean hasMessages(int what) {
            return mInnerHandler.hasMessages(what);
        }

        public void post(QueueRunnable r) {
            postDelayed(r, 0);
        }

        public void postDelayed(QueueRunnable r, long delayMillis) {
            sendMessageInner(r, delayMillis);
        }

        public final void removeCallbacks(Runnable runnable) {
            // Removes every pending message with that key, not just the one holding this runnable.
            removeMessages(getWhat(runnable));
        }

        public void removeCallbacksAndMessages() {
            // A null token clears all pending messages of this handler only; other handlers on the
            // shared thread keep theirs.
            mInnerHandler.removeCallbacksAndMessages(null);
        }

        public final void removeMessages(int what) {
            mInnerHandler.removeMessages(what);
        }

        public void sendMessage(Message message) {
            sendMessageDelayed(message, 0);
        }

        public void sendMessageDelayed(Message message, long delayMillis) {
            sendMessageInner(message, delayMillis);
        }
    }

    public static class InnerHandler extends Handler {
        private String mName;

        public InnerHandler(String name, Looper looper, Handler.Callback callback) {
            super(looper, callback);
            mName = name;
        }

        @Override
        public void dispatchMessage(Message msg) {
            long startTime = System.currentTimeMillis();
            String jobName = null;
            Object obj = msg.obj;
            if (obj instanceof QueueRunnable) {
                QueueRunnable runnableObj = (QueueRunnable) obj;
                jobName = runnableObj.mJobName;
                // Runs directly on the shared looper thread; the outer message is not handed to
                // Handler dispatch.
                runnableObj.run();
            } else if (obj instanceof Message) {
                Message message = (Message) obj;
                jobName = String.valueOf(message.what);
                // Handler's own dispatch sends the inner message to the Callback given to
                // newHandler when one was set, then to handleMessage, which this class does not
                // override.
                super.dispatchMessage(message);
            } else {
                // Any other obj, including null or a message sent on this InnerHandler directly,
                // is dropped with a warning.
                LogUtil.warning(TAG, "invalid type");
            }
            long consumeTime = System.currentTimeMillis() - startTime;
            // Measured with the wall clock, so a clock change during a job can skew or fake this
            // warning.
            if (consumeTime >= TIME_TOO_LONG) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(mName).append("_").append(jobName).append(" msg consume too long ");
                LogUtil.warning(TAG, stringBuilder.append(consumeTime).toString());
            }
        }
    }
}
