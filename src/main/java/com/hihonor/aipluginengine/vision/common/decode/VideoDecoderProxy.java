/*
 * Wraps a FrameExtractor so that callers can pull decoded video frames one at a time. prepare()
 * builds a fresh extractor, and its onPrepared callback records the duration and starts it. After
 * that, frames come either synchronously from getNextFrameInfo() through getFrameInfo(), or from a
 * pooled background task started by startDecodeAsync() that fills a three-slot queue which
 * getNextFrameInfo() polls. A one-permit semaphore ensures that prepare, each single decode step
 * and cancel never touch the extractor at the same time. cancel() raises a shared flag, interrupts
 * the decode tasks, waits for the permit, then releases the extractor and the pool.
 */
package com.hihonor.aipluginengine.vision.common.decode;

import android.text.TextUtils;

import com.hihonor.aipluginengine.pdk.utils.log.RunLog;
import com.hihonor.mcs.media.codec.frameextractor.ExtractorListener;
import com.hihonor.mcs.media.codec.frameextractor.FrameExtractor;
import com.hihonor.mcs.media.codec.frameextractor.FrameInfo;

import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.CollectionsFactory;
import unnamed.MessageFormats;

/**
 * Proxy for FrameExtractor.
 */
public class VideoDecoderProxy {
    private static final String TAG = "VideoDecoderProxy";

    /**
     * Once mRunMode holds this value, getNextFrameInfo reads from mFrameQueue instead of decoding
     * on the caller's thread; nothing in this class sets it back to 0.
     */
    private static final int RUN_MODE_MULTI_THREAD = 1;

    /**
     * A fixed pool of two threads with room for eight waiting tasks; a ThreadPoolExecutor built
     * this way rejects further submissions by throwing RejectedExecutionException.
     */
    private static final int THREAD_POOL_SIZE = 2;

    private static final int WORK_QUEUE_CAP_CAPACITY = 8;

    /**
     * Capacity of mFrameQueue: the decode thread blocks in put once three frames are waiting
     * unread.
     */
    private static final int MAX_FRAME_DATA_NUMBER = 3;

    private static final float MINUS_ONE = -1.0f;

    /**
     * Converts the target frames per second into a step between seek targets in microseconds.
     */
    private static final int TIME_US_IN_ONE_SECOND = 1000000;

    /**
     * Decode all frames.
     */
    public static final int DECODE_MODE_ALL = 0;

    /**
     * Decode frames at the target output frame rate using accurate time seeking.
     */
    public static final int DECODE_MODE_SKIP = 1;

    /**
     * Decode key frames only.
     */
    public static final int DECODE_MODE_KYE_FRAME = 2;

    /**
     * Maximum interval to decode a video frame [ms].
     */
    public static final int MAX_DECODE_ONE_FRAME_INTERVAL = 5000;

    /**
     * Wait time for thread pool termination [s].
     */
    private static final int AWAIT_TIME = 3;

    /**
     * Custom frame information state code, indicating that the task is canceled.
     */
    public static final int FRAME_INFO_CODE_CANCEL = -1000;

    private int mRunMode = 0;

    private FrameExtractor mFrameExtractor;

    private ExecutorService mExecutor;

    private String mFilePath;

    private long mOffset = 0;

    /**
     * Microseconds between seek targets in skip mode. prepare sets it only when the target rate is
     * positive; otherwise it keeps its previous value, which starts at 0.
     */
    private long mSkipStepTime = 0;

    /**
     * Count of seeks made in skip mode since the last prepare; the next target time is this count
     * times mSkipStepTime.
     */
    private int mOutputFrameCount = 0;

    private float mTargetOutputFrameRate = MINUS_ONE;

    private int mDecodeMode = DECODE_MODE_ALL;

    /**
     * Set in onPrepared; skip mode compares it directly with the microsecond seek target.
     */
    private long mDuration;

    private BlockingQueue<FrameInfo> mFrameQueue = new LinkedBlockingQueue<>(MAX_FRAME_DATA_NUMBER);

    /**
     * Holds futures of every submitted decode task so that cancel can interrupt them; cancel
     * empties it.
     */
    private Set<Future> mDecodeThreadFutureSet = CollectionsFactory.newSet();

    private ExtractorCallback mExtractorCallback;

    /**
     * Both flags are volatile because the decode thread reads them while caller threads write
     * them.
     */
    private volatile boolean mIsCancelFlag = false;

    private volatile boolean isSawOutputEos = false;

    /**
     * Single permit held for the length of each extractor operation, so the extractor is never
     * released in the middle of a decode.
     */
    private final Semaphore mSemaphore = new Semaphore(1);

    /**
     * 统一提供视频解码的入口，解码时可以循环调用，直到 @getNextFrameInfo 返回值包含错误码，即为解码完成
     *
     * @return 解码好后的每帧数据；通过 frameInfo 里面的 err 标志区分是否为有效帧，
     * err == 0 || err == 1005 -- 解码帧
     * err == 1001 -- 解码结束
     * err == -1000 -- 任务取消
     * 其他 -- 非预期错误
     * @throws InterruptedException getNextFrameInfo等待过程中线程被中断抛出的异常
     */
    public FrameInfo getNextFrameInfo() throws InterruptedException {
        if (mIsCancelFlag) {
            return buildCancelFrame();
        }

        if (mRunMode == RUN_MODE_MULTI_THREAD) {
            // Returns null if no frame arrives within five seconds, so callers must handle null as
            // well as the error codes.
            return mFrameQueue.poll(MAX_DECODE_ONE_FRAME_INTERVAL, TimeUnit.MILLISECONDS);
        } else {
            return getFrameInfo();
        }
    }

    /**
     * Synthetic frame that carries only the cancel code; it has no image data.
     */
    private static FrameInfo buildCancelFrame() {
        FrameInfo frameInfo = new FrameInfo();
        frameInfo.setErr(FRAME_INFO_CODE_CANCEL);
        return frameInfo;
    }

    private static FrameInfo buildEosFrame() {
        FrameInfo frameInfo = new FrameInfo();
        frameInfo.setErr(1001);
        return frameInfo;
    }

    /**
     * Decodes exactly one frame on the calling thread while holding the permit. It returns null
     * when the five-second wait for the permit times out or is interrupted.
     */
    private FrameInfo getFrameInfo() {
        boolean canStart = false;
        FrameInfo frameInfo = null;
        try {
            // 阻塞等待，以便执行cancel操作时，可以安全地释放资源
            canStart = mSemaphore.tryAcquire(MAX_DECODE_ONE_FRAME_INTERVAL, TimeUnit.MILLISECONDS);
            if (canStart) {
                if (mFrameExtractor == null) {
                    RunLog.e(TAG, "getFrameInfo: mFrameExtractor is null");
                    // Setting the end flag here makes the decode loop stop after passing this
                    // frame on.
                    isSawOutputEos = true;
                    frameInfo = new FrameInfo();
                    frameInfo.setErr(1002);
                    return frameInfo;
                }

                // 判断是否已经达到EOS
                if (isEnd()) {
                    // 解码完成后仍尝试解码一次，经测试，native方法返回null
                    RunLog.e(TAG, "run decode after decode end!");
                    frameInfo = buildEosFrame();
                }
                // safeDecodeByFrameExtractor yields null after a caught exception or a null native
                // result; replacing it with an end frame gives the caller a terminal code instead
                // of null.
                frameInfo = safeDecodeByFrameExtractor();
                if (frameInfo == null) {
                    RunLog.e(TAG, "native decode error!");
                    frameInfo = buildEosFrame();
                }
            } else {
                // On timeout the cancel flag is raised, so later getNextFrameInfo calls return
                // cancel frames and the decode loop exits. frameInfo stays null.
                RunLog.e(TAG, "this case should not happened!");
                // 进入兜底逻辑，提前终止任务，任务由上层再次触发
                mIsCancelFlag = true;
            }
        } catch (InterruptedException ex) {
            RunLog.e(TAG, "getFrameInfo InterruptedException! msg: " + ex.getMessage());
        } finally {
            // The permit is released only if it was acquired; releasing one that was not held
            // would raise the permit count above one and let two operations overlap.
            if (canStart) {
                mSemaphore.release();
            }
        }
        return frameInfo;
    }

    /**
     * Used only to count frames for the progress log: end and cancel frames are left out, but any
     * other error code still counts.
     */
    private static boolean isEffectiveFrame(FrameInfo frameInfo) {
        return frameInfo.getErr() != 1001 && frameInfo.getErr() != FRAME_INFO_CODE_CANCEL;
    }

    /**
     * Stops on the end flag, or on any error code other than 0 and 1005 (the decoded-frame codes).
     * In the error case it also sets the end flag so that later calls see the end.
     */
    private boolean isStopDecode(FrameInfo lastFrameInfo) {
        if (isEnd()) {
            RunLog.i(TAG, "decode end");
            return true;
        }

        // A null last frame is not treated as an error; the loop goes on and counts it as a drop.
        if (lastFrameInfo != null
                && lastFrameInfo.getErr() != 0
                && lastFrameInfo.getErr() != 1005) {
            RunLog.e(TAG, "decode error: " + lastFrameInfo.getErr());
            isSawOutputEos = true;
            return true;
        }
        return false;
    }

    private static void cancelFutureIfRunning(Future future) {
        // cancel(true) interrupts the running decode thread, which ends a blocked put on
        // mFrameQueue.
        if (!future.isDone()) {
            boolean res = future.cancel(true);
            RunLog.d(TAG, "future cancel, result: " + res);
        } else {
            RunLog.d(TAG, "future is already done");
        }
    }

    /**
     * decode the video buffer.
     */
    private void decodeThreadBody(CountDownLatch mainLatch) {
        RunLog.i(TAG, "DECODE THREAD entrance... " + mFilePath);
        long start = System.currentTimeMillis();
        FrameInfo frameInfo = null;
        int frameDropCount = 0;
        int frameCount = 0;

        // Runs until cancelled or until the end flag is seen; each pass decodes at most one frame
        // and hands it to the consumer.
        while (!mIsCancelFlag && !isSawOutputEos) {
            // After the end flag is set no new decode runs and frameInfo keeps its previous value,
            // but isStopDecode then ends the loop because isEnd is true.
            if (!isEnd()) {
                frameInfo = getFrameInfo();
            }
            if (frameInfo == null) {
                // Null comes from a permit timeout or an interruption in getFrameInfo; it is
                // counted as a dropped frame.
                ++frameDropCount;
            } else {
                try {
                    // 阻塞put，实现解码速率与渲染速率的自适应
                    mFrameQueue.put(frameInfo);
                    if (isEffectiveFrame(frameInfo)) {
                        ++frameCount;
                    }
                } catch (InterruptedException ex) {
                    // The queue is cleared on interruption so the consumer does not read frames
                    // left over from a cancelled run.
                    RunLog.i(TAG, "decode Interrupted. " + snapshotProgress(start, frameCount, frameDropCount));
                    mFrameQueue.clear();
                    break;
                }
            }
            // The end or error frame has already been queued before this check, so the consumer
            // receives that terminal frame before the thread stops.
            if (isStopDecode(frameInfo)) {
                RunLog.i(TAG, "decode finished. " + snapshotProgress(start, frameCount, frameDropCount));
                break;
            }
        }
        // Reached on every way out of the loop, so a thread waiting on the latch is always
        // released.
        latchCountdown(mainLatch);
        RunLog.i(TAG, "DECODE THREAD exit. path:" + mFilePath);
    }

    private static void latchCountdown(CountDownLatch mainLatch) {
        if (mainLatch != null) {
            mainLatch.countDown();
            RunLog.i(TAG, "mainLatch countdown");
        } else {
            RunLog.e(TAG, "latchCountdown mainLatch is null!");
        }
    }

    private void markDecodeFinish() {
        isSawOutputEos = true;
    }

    private FrameInfo safeDecodeByFrameExtractor() {
        FrameInfo frameInfo = null;
        try {
            switch (mDecodeMode) {
                case DECODE_MODE_SKIP:
                    // Example: at 10 fps the step is 100000 us, so the third seek (count 2)
                    // targets 200000 us. If mDuration is still 0, the first target of 0 decodes,
                    // and the second target of 100000 exceeds it and yields an end frame.
                    long targetTime = mOutputFrameCount * mSkipStepTime;
                    if (targetTime > mDuration) {
                        markDecodeFinish();
                        frameInfo = buildEosFrame();
                    } else {
                        frameInfo = mFrameExtractor.decodeWithAccurateTime(targetTime);
                        // The count advances even when the extractor returns null, so a failed
                        // seek is not retried at the same time.
                        ++mOutputFrameCount;
                        if (frameInfo != null && frameInfo.getErr() == 1001) {
                            markDecodeFinish();
                        }
                    }
                    break;
                case DECODE_MODE_KYE_FRAME:
                    frameInfo = mFrameExtractor.decodeKeyFrameNext();
                    if (frameInfo != null && frameInfo.getErr() == 1001) {
                        markDecodeFinish();
                    }
                    break;
                case DECODE_MODE_ALL:
                default:
                    frameInfo = mFrameExtractor.decodeFrameNext();
                    if (frameInfo != null && frameInfo.getErr() == 1001) {
                        markDecodeFinish();
                    }
                    break;
            }
        } catch (IllegalStateException | NullPointerException ex) {
            RunLog.e(TAG, "decode exception: " + ex.getMessage());
        }
        return frameInfo;
    }

    /**
     * Prepare the extractor.
     */
    public void prepare() {
        RunLog.i(TAG, "prepare start " + mFilePath);
        if (TextUtils.isEmpty(mFilePath)) {
            RunLog.e(TAG, "file path is empty!");
            return;
        }

        boolean canStart = false;
        try {
            // 阻塞等待，以便执行cancel操作时，可以安全地释放资源
            canStart = mSemaphore.tryAcquire(MAX_DECODE_ONE_FRAME_INTERVAL, TimeUnit.MILLISECONDS);
            if (canStart) {
                // Resets per-run state so that a repeated prepare starts from the beginning. The
                // cancel flag is left unchanged, so a cancelled proxy keeps returning cancel
                // frames.
                isSawOutputEos = false;
                if (mTargetOutputFrameRate > 0) {
                    // Example: a target of 10 fps gives 1/10 of a second, so 100000 us between
                    // seeks.
                    mSkipStepTime = (long) (TIME_US_IN_ONE_SECOND * (1 / mTargetOutputFrameRate));
                }
                mDuration = 0;
                mOutputFrameCount = 0;
                mFrameQueue.clear();
                // The previous extractor is stopped and released while the permit is held, so no
                // decode step can be using it.
                safeReleaseFrameExtractor();
                mFrameExtractor = new FrameExtractor();
                mFrameExtractor.setOnEventListener(new ExtractorListener() {
                    @Override
                    public void onError(int errorCode) {
                        RunLog.e(TAG, "FrameExtractor onError! code: " + errorCode);
                        if (mExtractorCallback != null) {
                            mExtractorCallback.onFail(errorCode);
                        }
                    }

                    @Override
                    public void onPrepared() {
                        RunLog.i(TAG, "onPrepared " + mFilePath);
                        mDuration = mFrameExtractor.getDuration();
                        mFrameExtractor.start();
                        if (mExtractorCallback != null) {
                            mExtractorCallback.onSuccess();
                        }
                    }
                });
                // The offset and path are read at this point, so setFile and setOffset must be
                // called before prepare.
                mFrameExtractor.setDataSource(mFilePath, mOffset);
                mFrameExtractor.prepareAsync(1);
            } else {
                // A permit timeout is reported through the callback with the same code as a
                // missing extractor.
                if (mExtractorCallback != null) {
                    mExtractorCallback.onFail(1002);
                }
                RunLog.e(TAG, "prepare fail!");
            }
        } catch (InterruptedException ex) {
            if (mExtractorCallback != null) {
                mExtractorCallback.onFail(1002);
            }
            RunLog.e(TAG, "semaphore wait timeout! msg: " + ex.getMessage());
        } finally {
            // 仅在获取到信号量时才释放
            if (canStart) {
                mSemaphore.release();
            }
        }
    }

    /**
     * Stops and then releases the extractor. Exceptions are logged and swallowed so that prepare
     * and cancel can continue; the field itself is not set to null.
     */
    private void safeReleaseFrameExtractor() {
        try {
            if (mFrameExtractor != null) {
                RunLog.i(TAG, "safeReleaseFrameExtractor start " + mFilePath);
                mFrameExtractor.stopSafely();
                mFrameExtractor.releaseSafely();
                RunLog.i(TAG, "safeReleaseFrameExtractor end");
            }
        } catch (IllegalStateException | NullPointerException ex) {
            RunLog.e(TAG, "safeReleaseFrameExtractor exception: " + ex.getMessage());
        }
    }

    private static String snapshotProgress(long start, int frameCount, int frameDropCount) {
        return MessageFormats.buildMessage(frameCount, "frameCount: ", frameDropCount, ", frameDropCount:",
                ", elapse: ").append(System.currentTimeMillis() - start).toString();
    }

    /**
     * Synchronized with shutdownExecutor and cancel, so the pool cannot be replaced while it is
     * being shut down.
     */
    private synchronized void submitDecodeThread(CountDownLatch latch) {
        RunLog.i(TAG, "decode thread submitTaskInTreadPool");
        // 初始化或重新初始化线程池
        if (mExecutor == null || mExecutor.isShutdown()) {
            mExecutor = new ThreadPoolExecutor(THREAD_POOL_SIZE, THREAD_POOL_SIZE, 0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>(WORK_QUEUE_CAP_CAPACITY));
        }

        Future future = mExecutor.submit(getDecodeThreadTask(latch));
        mDecodeThreadFutureSet.add(future);
    }

    private Runnable getDecodeThreadTask(final CountDownLatch latch) {
        return () -> decodeThreadBody(latch);
    }

    /**
     * decode the video buffer
     *
     * @param latch the main thread latch
     * @return true or false
     */
    public boolean startDecodeAsync(CountDownLatch latch) {
        // Refuses only when the proxy is both cancelled and ended. With only the cancel flag set,
        // a task is still submitted, but its loop exits at once.
        if (mIsCancelFlag && isSawOutputEos) {
            RunLog.e(TAG, "startDecodeAsync failed!");
            return false;
        }
        // If prepare has not created an extractor, the first decode step yields an error frame
        // (1002) and the thread stops.
        mRunMode = RUN_MODE_MULTI_THREAD;
        submitDecodeThread(latch);
        RunLog.i(TAG, "startDecodeAsync in multi-thread mode" + mFilePath);
        return true;
    }

    /**
     * set file path
     *
     * @param path file path
     */
    public void setFile(String path) {
        mFilePath = path;
    }

    /**
     * set track switch to decide which kind of frame decoded.
     *
     * @param decodeMode set decode mode
     */
    public void setDecodeMode(int decodeMode) {
        // An unknown mode is logged and ignored, and the previous mode stays in effect.
        if (decodeMode == DECODE_MODE_ALL || decodeMode == DECODE_MODE_SKIP || decodeMode == DECODE_MODE_KYE_FRAME) {
            this.mDecodeMode = decodeMode;
        } else {
            RunLog.e(TAG, "input decode mode error");
        }
    }

    /**
     * set callback
     *
     * @param extractorCallback callback to be set.
     */
    public void setExtractorCallback(ExtractorCallback extractorCallback) {
        mExtractorCallback = extractorCallback;
    }

    /**
     * set target output frame rate if decode mode is DECODE_MODE_SKIP.
     *
     * @param targetOutputRate set target output frame rate
     */
    public void setTargetOutputFrameRate(float targetOutputRate) {
        // Read only in prepare, so it affects the skip step only if it is set before prepare is
        // called.
        mTargetOutputFrameRate = targetOutputRate;
    }

    /**
     * set the offset of video file.
     *
     * @param offset to save the offset of video file.
     */
    public void setOffset(long offset) {
        mOffset = offset;
    }

    /**
     * terminate the specific thread.
     *
     * @param future the thread bound with future
     */
    public static void cancelFuture(Future future) {
        cancelFutureIfRunning(future);
    }

    /**
     * Shut down the decode thread pool.
     */
    @Deprecated
    public synchronized void shutdownExecutor() {
        // Waits up to three seconds for running tasks; the pool reference is cleared whether or
        // not they have finished.
        RunLog.i(TAG, "shutdownExecutor start");
        if (mExecutor != null && !mExecutor.isShutdown()) {
            mExecutor.shutdown();
            try {
                boolean cancelExecutor = mExecutor.awaitTermination(AWAIT_TIME, TimeUnit.SECONDS);
                if (!cancelExecutor) {
                    RunLog.e(TAG, "executor termination failed!");
                }
            } catch (InterruptedException ex) {
                RunLog.e(TAG, "executor termination failed! msg: " + ex.getMessage());
            }
            mExecutor = null;
            RunLog.i(TAG, "shutdownExecutor end");
        }
    }

    /**
     * Cancel task.
     */
    public synchronized void cancel() {
        RunLog.i(TAG, "VideoDecoderProxy.cancel start " + mFilePath);
        // The flag is raised first so that the decode loop and getNextFrameInfo stop taking new
        // frames before the extractor is released.
        mIsCancelFlag = true;
        mDecodeThreadFutureSet.forEach(VideoDecoderProxy::cancelFuture);
        mDecodeThreadFutureSet.clear();

        boolean canStop = false;
        try {
            // 等待任务结束
            canStop = mSemaphore.tryAcquire(MAX_DECODE_ONE_FRAME_INTERVAL, TimeUnit.MILLISECONDS);
            if (!canStop) {
                RunLog.e(TAG, "wait stop semaphore failed!");
            }
        } catch (InterruptedException ex) {
            RunLog.i(TAG, "stop semaphore.tryAcquire was interrupted. msg: " + ex.getMessage());
        } finally {
            safeReleaseFrameExtractor();
            shutdownExecutor();
            if (canStop) {
                mSemaphore.release();
            }
        }
        RunLog.i(TAG, "VideoDecoderProxy.cancel end");
    }

    /**
     * Get video duration.
     *
     * @return video duration.
     */
    public long getDuration() {
        // Falls back to querying the extractor when onPrepared has not yet recorded a positive
        // duration, and returns 0 when there is no extractor.
        if (mDuration > 0) {
            return mDuration;
        } else if (mFrameExtractor == null) {
            return 0;
        } else {
            return mFrameExtractor.getDuration();
        }
    }

    /**
     * Get height.
     *
     * @return height.
     */
    public int getHeight() {
        if (mFrameExtractor == null) {
            return 0;
        } else {
            return mFrameExtractor.getVideoHeight();
        }
    }

    /**
     * Get width.
     *
     * @return width.
     */
    public int getWidth() {
        if (mFrameExtractor == null) {
            return 0;
        } else {
            return mFrameExtractor.getVideoWidth();
        }
    }

    /**
     * Get rotation.
     *
     * @return rotation.
     */
    public int getRotation() {
        if (mFrameExtractor == null) {
            return 0;
        } else {
            return mFrameExtractor.getRotation();
        }
    }

    /**
     * get frameRate.
     *
     * @return frameRate.
     */
    public int getFrameRate() {
        if (mFrameExtractor == null) {
            return 0;
        } else {
            return mFrameExtractor.getFps();
        }
    }

    public boolean isEnd() {
        return isSawOutputEos;
    }
}
