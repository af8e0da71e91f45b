/*
 * Runs frame callbacks, with one dispatcher per thread obtained through getInstance. dispatchFrame
 * walks the registered callbacks once per frame time. Each callback is treated as a FrameAnimation
 * and is given the time elapsed since its previous frame. Its value is then clamped to its min and
 * max and applied, and it is finished once advance reports completion. Removal only nulls the
 * callback's slot and sets needsCleanup, so the list is compacted after the loop rather than
 * during it, which keeps indices stable while callbacks run.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;

public final class AnimationFrameDispatcher {
    /**
     * Holds the per-thread dispatcher; getInstance fills it lazily.
     */
    public static final ThreadLocal instanceHolder = new ThreadLocal();
    public final ArrayList callbacks = new ArrayList();
    public FrameSource provider;
    public final HashMap startTimes = new HashMap();
    public final ValueHolder2 ticker = new ValueHolder2(this);
    public boolean needsCleanup = false;

    /**
     * Creates the calling thread's dispatcher on the first call and returns that same instance on
     * later calls from that thread.
     */
    public static AnimationFrameDispatcher getInstance() {
        ThreadLocal threadLocal = instanceHolder;
        if (threadLocal.get() == null) {
            threadLocal.set(new AnimationFrameDispatcher());
        }
        return (AnimationFrameDispatcher) threadLocal.get();
    }

    /**
     * frameTime is used for elapsed-time math, while now from uptimeMillis is compared only
     * against delayed start times. The loop re-reads size on every pass, so callbacks appended
     * during dispatch are also visited in this frame, and null slots left by removeCallback are
     * skipped.
     */
    private void doAnimationFrame(long frameTime) {
        long now = SystemClock.uptimeMillis();
        int i = 0;
        ArrayList callbackList;
        while (true) {
            callbackList = this.callbacks;
            if (i >= callbackList.size()) {
                break;
            }
            FrameUpdateCallback callback = (FrameUpdateCallback) callbackList.get(i);
            frame:
            {
                if (callback != null) {
                    HashMap delayedStarts = this.startTimes;
                    if (delayedStarts.get(callback) != null) {
                        // Skip callbacks whose delayed start has not been reached yet.
                        if ((Long) delayedStarts.get(callback) >= now) {
                            break frame;
                        }
                        // Dropping the entry once its start time has passed means the delay is
                        // only checked until it first elapses.
                        delayedStarts.remove(callback);
                    }
                    // Every non-null callback is cast to FrameAnimation here, so any other
                    // FrameUpdateCallback type would throw ClassCastException.
                    FrameAnimation animation = (FrameAnimation) callback;
                    long lastTime = animation.lastFrameTime;
                    // A lastFrameTime of zero marks an animation that has not run a frame yet.
                    // Without startImmediately, the first frame only records the time and
                    // reapplies the current value, so movement starts on the following frame.
                    if (lastTime == 0) {
                        animation.lastFrameTime = frameTime;
                        if (!animation.startImmediately) {
                            animation.applyValue(animation.value);
                            break frame;
                        }
                        // Treat the first frame as if the previous one was 16 ms earlier.
                        lastTime = frameTime - 16;
                    }
                    animation.lastFrameTime = frameTime;
                    // Elapsed time is measured frame to frame; for example, frames at 1000 and
                    // 1016 pass 16 to advance.
                    boolean finished = animation.advance(frameTime - lastTime);
                    // Stores the clamped value before applying it; with min 0, max 1 and value
                    // 1.2, the applied value is 1.0. Min is applied last, so if min exceeds max
                    // the result is min.
                    animation.applyValue(animation.value = Math.max(animation.value = Math.min(animation.value, animation.maxValue), animation.minValue));
                    // The clamped value has already been applied by the time finish runs.
                    if (finished) {
                        animation.finish(false);
                    }
                }
            }
            i++;
        }
        // Compacts from back to front so removing one index does not shift the indices still to be
        // checked.
        if (this.needsCleanup) {
            for (int index = callbackList.size() - 1; index >= 0; index--) {
                if (callbackList.get(index) == null) {
                    callbackList.remove(index);
                }
            }
            this.needsCleanup = false;
        }
    }

    /**
     * Nulls the slot instead of removing it, so a removal made during doAnimationFrame does not
     * shift indices mid-loop; compaction happens at the end of the next frame. Only the first
     * occurrence found by indexOf is cleared. The delayed-start entry is dropped even when the
     * callback is not in the list.
     */
    public void removeCallback(FrameUpdateCallback callback) {
        this.startTimes.remove(callback);
        ArrayList callbackList = this.callbacks;
        int index = callbackList.indexOf(callback);
        if (index >= 0) {
            callbackList.set(index, null);
            this.needsCleanup = true;
        }
    }

    public void setProvider(FrameSource provider) {
        this.provider = provider;
    }

    /**
     * Static entry point that runs one frame on the given dispatcher, since doAnimationFrame is
     * private.
     */
    public static void dispatchFrame(AnimationFrameDispatcher dispatcher, long frameTime) {
        dispatcher.doAnimationFrame(frameTime);
    }
}
