package unnamed;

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

/**
 * Runs one of several unrelated tasks, chosen by kind. Each kind casts target to its own type, so
 * pairing a kind with the wrong target throws ClassCastException when run.
 */
public final class SwitchRunnable implements Runnable {
    // Selects which task run() performs on the target.
    public final int kind;

    public final Object target;

    public SwitchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public String toString() {
        // Only kind 16 has a readable name; every other kind falls back to Object.toString().
        switch (this.kind) {
            case 16:
                return "BrainMessageSender";
            default:
                return super.toString();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                QueueDrainer drainer = (QueueDrainer) this.target;
                // The loop ends only when stopped is set. An interrupt sets the flag again and the
                // loop carries on.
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
                    // A reset restarts the envelope at the current time. A releaseTime of -1 means
                    // no release has begun yet.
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
                    // Stops once the release phase has fully run out, measured from releaseTime
                    // plus releaseDuration.
                    if (fadeEnvelope2.releaseTime > 0 && AnimationUtils.currentAnimationTimeMillis() > fadeEnvelope2.releaseTime + fadeEnvelope2.releaseDuration) {
                        autoScroller.animating = false;
                        return;
                    } else if (!autoScroller.shouldAnimate()) {
                        autoScroller.animating = false;
                        return;
                    } else {
                        // Action 3 is MotionEvent.ACTION_CANCEL. It is sent once so the target
                        // view drops its own touch handling before the list is scrolled by code.
                        // recycle() gives the event back to the pool.
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            autoScroller.targetView.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        FadeEnvelope fadeEnvelope3 = autoScroller.envelope;
                        // attackEnd of 0 means the envelope was never started, so no delta can be
                        // computed.
                        if (fadeEnvelope3.attackEnd != 0) {
                            long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                            float amplitudeAt = fadeEnvelope3.amplitudeAt(currentAnimationTimeMillis2);
                            // attackEnd is reused as the time of the last frame, so j is the time
                            // since the previous step. The factor 4a - 4a² is 0 at a = 0 and a = 1
                            // and peaks at 1 when a = 0.5. Example: j = 16, a = 0.5, endLevel = 2
                            // gives 16 * 1 * 2 = 32 px.
                            long j = currentAnimationTimeMillis2 - fadeEnvelope3.attackEnd;
                            fadeEnvelope3.attackEnd = currentAnimationTimeMillis2;
                            autoScroller.listView.scrollListBy((int) (j * (amplitudeAt * 4.0f + -4.0f * amplitudeAt * amplitudeAt) * fadeEnvelope3.endLevel));
                            WeakHashMap weakHashMap = ViewTagRegistry.tags;
                            // Reposts itself for the next frame. The chain ends only through one
                            // of the returns above.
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
                // Cleared first so that a later settle request can post this runnable again.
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
                dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
                return;
            case 5: {
                DrawerDragCallback dragCallback = (DrawerDragCallback) this.target;
                int i = dragCallback.dragHelper.edgeSize;
                int i2 = dragCallback.gravity;
                // 3 and 5 are the Gravity LEFT and RIGHT values.
                boolean z = i2 == 3;
                DrawerLayout drawerLayout = dragCallback.drawerLayout;
                View drawer;
                int width;
                if (z) {
                    drawer = drawerLayout.d(3);
                    // Peek position leaves edgeSize pixels showing. Example: a 300 px left drawer
                    // with edge 20 gets left = -280. A right drawer in a 1080 px layout gets 1060.
                    width = (drawer != null ? -drawer.getWidth() : 0) + i;
                } else {
                    drawer = drawerLayout.d(5);
                    width = drawerLayout.getWidth() - i;
                }
                // Slides only when the drawer sits further out than the peek position and
                // h(drawer) returns 0.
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
                    // The cancel goes to every child only while q is false, and q is then set, so
                    // it is sent once.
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
            case 6:
                CleanupUtils.deleteItems((HashSet) this.target);
                return;
            case 7:
                ((androidx.fragment.app.d) this.target).d();
                return;
            case 8:
                FragmentAnimationListener fragmentAnimationListener = (FragmentAnimationListener) this.target;
                // A null animating-away marker means this was already handled, so a repeated run
                // does nothing.
                if (fragmentAnimationListener.fragment.getAnimatingAway() != null) {
                    fragmentAnimationListener.fragment.setAnimatingAway(null);
                    fragmentAnimationListener.fragmentManager.b(fragmentAnimationListener.fragment, fragmentAnimationListener.callback);
                    return;
                }
                return;
            case 9:
                ((androidx.fragment.app.FragmentManager) this.target).s(true);
                return;
            case 10:
                BasePagerAdapter basePagerAdapter = (BasePagerAdapter) this.target;
                // Cleared before refresh() so that a request raised during the refresh can
                // schedule a new one.
                basePagerAdapter.updatePending = false;
                basePagerAdapter.refresh();
                return;
            case 11:
                Object obj = null;
                // The pending value is taken and reset to NOT_SET under the lock, but setValue
                // runs outside it. A value posted meanwhile waits for its own run.
                synchronized (((LiveDataSource) this.target).dataLock) {
                    obj = ((LiveDataSource) this.target).pendingData;
                    ((LiveDataSource) this.target).pendingData = LiveDataSource.NOT_SET;
                }
                ((LiveDataSource) this.target).setValue(obj);
                return;
            case 12:
                ((ViewGroup) this.target).setNestedScrollingEnabled(true);
                return;
            case 13:
                CompletionRelay completionRelay = (CompletionRelay) this.target;
                try {
                    completionRelay.observer.onComplete();
                    return;
                } finally {
                    completionRelay.disposable.dispose();
                }
            case 14:
                ((HnCardPreferenceGroupAdapter) this.target).updatePreferences();
                return;
            case 15:
                PendingCall pendingCall = (PendingCall) this.target;
                pendingCall.owner.N(pendingCall);
                return;
            case 16:
                Thread currentThread = Thread.currentThread();
                // The new name stays on the current thread after this task returns.
                currentThread.setName("BrainMessageSender");
                ((SendMessageToBrainTask) this.target).run();
                return;
            case 17:
                ((DragHelper) this.target).setDragState(0);
                return;
            case 18:
                ((ViewPager) this.target).setScrollState(0);
                return;
            case 19: {
                WebCollectionTaskManager webCollectionTaskManager = WebCollectionTaskManager.getInstance();
                Bundle bundle = (Bundle) this.target;
                if (bundle == null) {
                    AppLog.error("WebCollectionTaskManager", "handleFileSaveCallBack failed, extras is null");
                    return;
                }
                String string = bundle.getString("note_uuid");
                HashMap cacheFiles = webCollectionTaskManager.cacheFiles;
                // A uuid with no queued single-file callbacks is treated as part of a multi-file
                // export.
                if (!cacheFiles.containsKey(string)) {
                    AppLog.info("WebCollectionTaskManager", "handleFileSaveCallBack is not single file");
                    AppLog.info("WebCollectionTaskManager", "handleFileSaveCallBack");
                    String noteUuid = bundle.getString("note_uuid");
                    HashMap tasks = webCollectionTaskManager.multipleTasks;
                    ExportMultipleHTMLTaskBean taskBean = null;
                    // Stops at the first task whose uriMap already holds this note's uuid.
                    for (String key : (Set<String>) tasks.keySet()) {
                        taskBean = (ExportMultipleHTMLTaskBean) tasks.get(key);
                        if (taskBean == null) {
                            continue;
                        }
                        HashMap taskUris = taskBean.uriMap;
                        if (taskUris != null && taskUris.containsKey(noteUuid)) {
                            break;
                        }
                    }
                    if (taskBean == null) {
                        AppLog.warn("WebCollectionTaskManager", "handleMultipleFileSaveCallBack:taskBean is null");
                        return;
                    }
                    Timer timer = webCollectionTaskManager.timeoutTimer;
                    // Any callback for the task cancels the shared timeout timer.
                    if (timer != null) {
                        timer.cancel();
                        webCollectionTaskManager.timeoutTimer = null;
                    }
                    boolean isSuccess = bundle.getBoolean("is_save_success");
                    LogFormat.logBoolean("isSuccess : ", "WebCollectionTaskManager", isSuccess);
                    ExportCallback callback = taskBean.callback;
                    String[] noteUuids = taskBean.noteUuids;
                    if (!isSuccess) {
                        callback.getHtmlFailed(noteUuids);
                        AppLog.error("WebCollectionTaskManager", "handleFileSaveCallBack failed, isSuccess = false");
                        return;
                    }
                    String taskId = taskBean.taskId;
                    AppLog.info("WebCollectionTaskManager", "taskBean = " + taskId + ", isSuccess : " + isSuccess);
                    String uriString = bundle.getString("html_uri");
                    LogText.logValue("uriString : ", uriString, "WebCollectionTaskManager");
                    if (uriString == null) {
                        callback.getHtmlFailed(noteUuids);
                        AppLog.error("WebCollectionTaskManager", "handleFileSaveCallBack failed, uriString is null");
                        return;
                    }
                    Uri uri = Uri.parse(uriString);
                    String[] fileInfo = webCollectionTaskManager.parseSavedFile(CollectCenterApplication.instance.getApplicationContext(), uri, noteUuid);
                    String fileName = fileInfo[0];
                    Uri fileUri = Uri.parse(fileInfo[1]);
                    HashMap uriMap = taskBean.uriMap;
                    int totalNum = taskBean.totalNum;
                    boolean isFinish;
                    if (noteUuid != null && fileUri != null) {
                        uriMap.put(noteUuid, fileUri);
                        taskBean.finishNum++;
                        StringBuilder builder = TextBuilders.builderWith(totalNum, "TotalNum = ", ", finishNum = ");
                        LogText.logAppendInt("ExportMultipleHTMLTaskBean", taskBean.finishNum, builder);
                        // The task is done only when finishNum reaches totalNum exactly. A
                        // callback without a uuid or file uri does not count toward it.
                        isFinish = totalNum == taskBean.finishNum;
                    } else {
                        isFinish = false;
                    }
                    HashMap fileNames = taskBean.fileNames;
                    if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(noteUuid)) {
                        fileNames.put(noteUuid, fileName);
                    }
                    if (isFinish) {
                        Uri[] uris = new Uri[totalNum];
                        // noteUuids must hold at least totalNum entries. The uris are returned in
                        // noteUuids order, not in arrival order.
                        for (int index = 0; index < totalNum; index++) {
                            uris[index] = (Uri) uriMap.get(noteUuids[index]);
                        }
                        callback.getHtmlSuccess(noteUuids, uris, fileNames, webCollectionTaskManager.isOwnerSaved);
                        tasks.remove(taskId);
                        return;
                    }
                    StringBuilder runningBuilder = new StringBuilder("isFinish is false. task is running id = ");
                    LogText.logAppendInt("WebCollectionTaskManager", taskBean.finishNum, runningBuilder);
                    // Files are saved one at a time. The next uuid to request is
                    // noteUuids[finishNum], and isOwnerSaved follows whether the database already
                    // has a note for it.
                    if (noteUuids != null && noteUuids.length >= taskBean.finishNum + 1) {
                        NoteDao noteDao = AppDatabase.getInstance(CollectCenterApplication.instance).noteDao();
                        String nextUuid = noteUuids[taskBean.finishNum];
                        if (((NoteDaoImpl) noteDao).queryByUuid(nextUuid) != null) {
                            webCollectionTaskManager.isOwnerSaved = true;
                        } else {
                            webCollectionTaskManager.isOwnerSaved = false;
                        }
                        TextBuilders.logAppendBoolean("WebCollectionTaskManager", new StringBuilder("mIsOwnerSaved: "), webCollectionTaskManager.isOwnerSaved);
                        WebCollectionTaskManager.requestSaveHtml(CollectCenterApplication.instance.getApplicationContext(), noteUuids[taskBean.finishNum], webCollectionTaskManager.isOwnerSaved);
                    }
                    return;
                }
                // Callbacks for one uuid are used first-in, first-out. The key is removed when its
                // last callback is taken.
                List list = (List) cacheFiles.get(string);
                if (list.size() == 0) {
                    AppLog.error("WebCollectionTaskManager", "handleFileSaveCallBack failed, webFileSaveCallbacks.length is 0");
                    return;
                }
                ExportCallback exportCallback = list.size() == 1 ? (ExportCallback) list.get(0) : (ExportCallback) list.get(0);
                if (list.size() == 1) {
                    cacheFiles.remove(string);
                } else {
                    list.remove(0);
                    cacheFiles.put(string, list);
                }
                if (exportCallback == null) {
                    AppLog.error("WebCollectionTaskManager", "handleFileSaveCallBack failed, webFileSaveCallback is null");
                    return;
                }
                boolean z2 = bundle.getBoolean("is_save_success");
                String string2 = bundle.getString("html_uri");
                if (string2 == null) {
                    AppLog.error("WebCollectionTaskManager", "handleFileSaveCallBack failed, uriString is null");
                    return;
                }
                Uri savedUri = Uri.parse(string2);
                String[] savedInfo = webCollectionTaskManager.parseSavedFile(CollectCenterApplication.instance.getApplicationContext(), savedUri, string);
                String savedName = savedInfo[0];
                Uri savedFileUri = Uri.parse(savedInfo[1]);
                if (z2) {
                    exportCallback.getHtmlSuccess(string, savedFileUri, savedName, webCollectionTaskManager.isOwnerSaved);
                } else {
                    exportCallback.getHtmlFailed(string);
                }
                return;
            }
            case 20:
                Worker worker = (Worker) this.target;
                try {
                    // Any Throwable from e() is passed to e.k instead of escaping run().
                    worker.e.j(worker.e());
                    return;
                } catch (Throwable th) {
                    worker.e.k(th);
                    return;
                }
            default:
                BaseAIDLClientManager clientManager = (BaseAIDLClientManager) this.target;
                try {
                    // Waits at most 4000 ms. Both a timeout and an interrupt are reported through
                    // onServiceStartFailed.
                    boolean await = clientManager.serviceStartLatch.await(4000L, TimeUnit.MILLISECONDS);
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
