/*
 * Runs one of many unrelated bodies, chosen by kind, against the object held in target. Each case
 * casts target to the type it expects and returns once its step is done. Most cases do a single
 * call, but three keep control: kind 0 loops until its drainer is stopped, kind 1 reposts itself
 * every animation frame while its auto-scroll lasts, and the default blocks on a latch for up to
 * four seconds. No state is shared between cases beyond kind and target.
 */
package unnamed;

// The kinds of SwitchRunnable that run copied library internals, moved here unchanged: Glide's
// request queue drainer (0), androidx's list auto-scroller (1), material's bottom-sheet settling
// (2), fragment transitions, dialog fragments and animations (3, 4, 7, 8, 9), DrawerLayout's peek
// (5), a pager adapter's refresh (10), LiveData's posted value (11), an Rx completion relay (13), a
// pending call (15), drag and pager scroll states (17, 18), WorkManager's Worker (20) and an
// account SDK's service start wait (default). The app builds SwitchRunnable only with kinds 6, 16
// and 19 (only the excluded FragmentAnimationListener builds kind 8), so this file stays out of the
// build (see README).

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnCardPreferenceGroupAdapter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public abstract class SwitchRunnableLibraryCopies implements Runnable {
    // Each case casts target without a check, so kind must agree with target's runtime type, or
    // run throws ClassCastException.
    public int kind;          // SwitchRunnable.kind
    public Object target;     // SwitchRunnable.target

    // (cases of SwitchRunnable.run)
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                QueueDrainer drainer = (QueueDrainer) this.target;
                // Only the stopped flag ends this loop. An interrupt from remove() restores the
                // thread's interrupted flag and the loop goes round again.
                while (!drainer.stopped) {
                    try {
                        drainer.handle((QueuedItem) drainer.queue.remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                return;
            case 1:
                ListAutoScroller autoScroller = (ListAutoScroller) this.target;
                if (autoScroller.animating) {
                    // A reset restarts the envelope at the current time: release cleared to -1,
                    // attack end set to now, release level 0.5.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        FadeEnvelope fadeEnvelope = autoScroller.envelope;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        fadeEnvelope.startTime = currentAnimationTimeMillis;
                        fadeEnvelope.releaseTime = -1L;
                        fadeEnvelope.attackEnd = currentAnimationTimeMillis;
                        fadeEnvelope.releaseLevel = 0.5f;
                    }
                    FadeEnvelope fadeEnvelope2 = autoScroller.envelope;
                    // Scrolling stops once a release time is set and the current time has passed
                    // that time plus the release duration.
                    if (fadeEnvelope2.releaseTime > 0 && AnimationUtils.currentAnimationTimeMillis() > fadeEnvelope2.releaseTime + fadeEnvelope2.releaseDuration) {
                        autoScroller.animating = false;
                        return;
                    } else if (!autoScroller.shouldAnimate()) {
                        autoScroller.animating = false;
                        return;
                    } else {
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Action 3 is MotionEvent.ACTION_CANCEL. One cancel event goes to the
                            // target view so its own touch handling stops before the list is
                            // scrolled by code. The event is recycled right after.
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            autoScroller.targetView.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        FadeEnvelope fadeEnvelope3 = autoScroller.envelope;
                        // An attack end of 0 means start() never ran, so no elapsed time can be
                        // measured.
                        if (fadeEnvelope3.attackEnd != 0) {
                            long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                            float amplitudeAt = fadeEnvelope3.amplitudeAt(currentAnimationTimeMillis2);
                            long j = currentAnimationTimeMillis2 - fadeEnvelope3.attackEnd;
                            fadeEnvelope3.attackEnd = currentAnimationTimeMillis2;
                            // Delta is elapsed ms times (4a - 4a²) times endLevel. The middle
                            // factor is 0 at a=0 and a=1 and peaks at 1 when a=0.5. Example:
                            // a=0.5, 16 ms elapsed, endLevel 2 gives 32. Moving attackEnd to now
                            // makes the next frame measure from here.
                            autoScroller.listView.scrollListBy((int) (j * (amplitudeAt * 4.0f + -4.0f * amplitudeAt * amplitudeAt) * fadeEnvelope3.endLevel));
                            WeakHashMap weakHashMap = ViewTagRegistry.tags;
                            // Reposting on the next animation frame keeps scrolling until one of
                            // the stop checks above returns without reposting.
                            autoScroller.targetView.postOnAnimation(this);
                            return;
                        }
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                } else {
                    return;
                }
            case 2:
                SettlingTracker settlingTracker = (SettlingTracker) this.target;
                // Clearing posted first lets another settle runnable be posted while this one is
                // still running.
                settlingTracker.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settlingTracker.behavior;
                DragHelper dragHelper = bottomSheetBehavior.M;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settlingTracker.continueSettlingToState(settlingTracker.targetState);
                    return;
                } else if (bottomSheetBehavior.L == 2) {
                    bottomSheetBehavior.J(settlingTracker.targetState);
                    return;
                } else {
                    return;
                }
            case 3:
                ((FragmentTransitionInfo) this.target).complete();
                return;
            case 4:
                androidx.fragment.app.e dialogFragment = (androidx.fragment.app.e) this.target;
                // The dismiss listener is called directly with the dialog as its argument.
                dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
                return;
            case 5: {
                DrawerDragCallback dragCallback = (DrawerDragCallback) this.target;
                int i = dragCallback.dragHelper.edgeSize;
                int i2 = dragCallback.gravity;
                // Gravity 3 and 5 are Gravity.LEFT and Gravity.RIGHT.
                boolean z = i2 == 3;
                DrawerLayout drawerLayout = dragCallback.drawerLayout;
                View drawer;
                int width;
                if (z) {
                    drawer = drawerLayout.d(3);
                    // The peek target leaves edgeSize pixels of the drawer showing. Example: a 300
                    // px left drawer with a 20 px edge gets a left of -280.
                    width = (drawer != null ? -drawer.getWidth() : 0) + i;
                } else {
                    drawer = drawerLayout.d(5);
                    // A right drawer's left edge goes to parent width minus edgeSize. Example:
                    // 1080 - 20 gives 1060.
                    width = drawerLayout.getWidth() - i;
                }
                // The slide happens only when the drawer is still short of the peek position on
                // its side.
                if (drawer != null && ((z && drawer.getLeft() < width) || (!z && drawer.getLeft() > width))
                        && drawerLayout.h(drawer) == 0) {
                    DrawerLayoutParams layoutParams = (DrawerLayoutParams) drawer.getLayoutParams();
                    dragCallback.dragHelper.smoothSlideViewTo(drawer, width, drawer.getTop());
                    layoutParams.peeking = true;
                    drawerLayout.invalidate();
                    View otherDrawer = drawerLayout.d(i2 == 3 ? 5 : 3);
                    if (otherDrawer != null) {
                        drawerLayout.b(otherDrawer, true);
                    }
                    // The cancel goes to every child only once. The flag set below makes later
                    // peeks skip it.
                    if (!drawerLayout.q) {
                        long uptimeMillis2 = SystemClock.uptimeMillis();
                        MotionEvent obtain2 = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (int i3 = 0; i3 < childCount; i3++) {
                            drawerLayout.getChildAt(i3).dispatchTouchEvent(obtain2);
                        }
                        obtain2.recycle();
                        drawerLayout.q = true;
                    }
                }
                return;
            }
            case 7:
                ((androidx.fragment.app.d) this.target).d();
                return;
            case 8:
                FragmentAnimationListener fragmentAnimationListener = (FragmentAnimationListener) this.target;
                // Clearing the animating-away view before notifying the fragment manager means a
                // second run of this case does nothing.
                if (fragmentAnimationListener.fragment.getAnimatingAway() != null) {
                    fragmentAnimationListener.fragment.setAnimatingAway(null);
                    fragmentAnimationListener.fragmentManager.b(fragmentAnimationListener.fragment, fragmentAnimationListener.callback);
                    return;
                }
                return;
            case 9:
                ((androidx.fragment.app.p) this.target).s(true);
                return;
            case 10:
                BasePagerAdapter basePagerAdapter = (BasePagerAdapter) this.target;
                // The pending flag is cleared before refresh, so a change made during the refresh
                // can schedule another one.
                basePagerAdapter.updatePending = false;
                basePagerAdapter.refresh();
                return;
            case 11:
                Object obj = null;
                // The pending value is taken and reset to NOT_SET under the lock. setValue then
                // runs outside the lock.
                synchronized (((LiveDataSource) this.target).dataLock) {
                    obj = ((LiveDataSource) this.target).pendingData;
                    ((LiveDataSource) this.target).pendingData = LiveDataSource.NOT_SET;
                }
                ((LiveDataSource) this.target).setValue(obj);
                return;
            case 13:
                CompletionRelay completionRelay = (CompletionRelay) this.target;
                try {
                    completionRelay.observer.onComplete();
                    return;
                } finally {
                    // The disposable is disposed even if onComplete throws.
                    completionRelay.disposable.dispose();
                }
            case 15:
                PendingCall pendingCall = (PendingCall) this.target;
                pendingCall.owner.N(pendingCall);
                return;
            case 17:
                ((DragHelper) this.target).setDragState(0);
                return;
            case 18:
                ((ViewPager) this.target).setScrollState(0);
                return;
            case 20:
                Worker worker = (Worker) this.target;
                // Any Throwable from the work is caught here, so none escapes run.
                try {
                    worker.e.j(worker.e());
                    return;
                } catch (Throwable th) {
                    worker.e.k(th);
                    return;
                }
            default:
                BaseAIDLClientManager clientManager = (BaseAIDLClientManager) this.target;
                try {
                    // This blocks the calling thread for up to 4000 ms. Both a timeout and an
                    // interrupt end in onServiceStartFailed.
                    boolean await = clientManager.serviceStartLatch.await(4000L, TimeUnit.MILLISECONDS);
                    // This line is logged whether the wait succeeded or timed out.
                    FlagLogger.infoIf("BaseAIDLClientManager", "startService await", true);
                    if (!await) {
                        BaseAIDLClientManager.onServiceStartFailed(clientManager);
                        return;
                    }
                    return;
                } catch (InterruptedException e) {
                    FlagLogger.infoIf("BaseAIDLClientManager", "serviceStartDownLatch InterruptedException", true);
                    BaseAIDLClientManager.onServiceStartFailed(clientManager);
                    return;
                }
        }
    }
}
