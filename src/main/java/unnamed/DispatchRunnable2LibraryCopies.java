/*
 * Runs one job chosen by kind, taking its inputs from three untyped slots whose types depend on
 * the kind. The jobs toggle WorkManager constraint proxy components from a broadcast's extras,
 * write content into a pipe and close it, apply a pending fragment container change, schedule work
 * through an executor holder, dispatch a result callback through an action executor, start an
 * asynchronous GRS URL query or report why it cannot, step an app bar fling frame by frame, report
 * finished work to a presenter, post a callable's result to a handler, and complete tasks from
 * continuations. The slots must be set before run; any other kind does nothing.
 */
package unnamed;

// Kinds of DispatchRunnable2 that were copies of library internals, moved here because they need
// the libraries' internal classes, which the app's code does not build, and nothing in the app
// builds a DispatchRunnable2 of these kinds: WorkManager's constraint proxy update (1) and
// processor completion (12), the activation framework's pipe writer (2), the fragment manager's
// pending container change (3), RxJava's delayed executor task (4, built by TaskExecutorHolder),
// a LiveData-style main thread dispatch (8, built by MainThreadDispatcher), the GRS SDK's
// asynchronous URL query (5), the app bar layout behavior's fling step (6), androidx's font
// request reply (13, built by FontLoader2) and the Play services tasks' continuations (15, 16).
// The classes that build kinds 4, 8 and 13 are themselves never created by the app. This file
// stays out of the build (see README).

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.impl.background.systemalarm.ConstraintProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.google.android.material.appbar.AppBarLayout;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.aikeymemory.view.AudioWaveformView;
import com.hihonor.collectcenter.business.aikeymemory.view.RecordingOverlayView;
import com.hihonor.collectcenter.business.aikeymemory.view.RocketView;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.gesturecollect.contentextract.ContentExtractServices;
import com.hihonor.collectcenter.view.main.MagicKeyCollectActivity;
import com.hihonor.collectcenter.view.main.MagicKeyCollectActivity$RecordCallback;
import com.hihonor.collectcenter.view.preview.PreviewActivity;
import com.hihonor.collectcenter.view.preview.SummaryItemEntity;
import com.hihonor.framework.common.Logger;
import com.hihonor.framework.network.grs.IQueryUrlsCallBack;

import java.io.IOException;
import java.io.PipedOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class DispatchRunnable2LibraryCopies implements Runnable {
    public final int kind;

    // Holds the object the kind acts on: the pending result, fragment manager, GRS context,
    // behavior helper, future, deferred, executor holder, dispatcher or handler.
    public Object first;

    public Object second;

    public Object third;

    // Only the kind is set here; the three slots stay null until assigned.
    public DispatchRunnable2LibraryCopies(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                // For this kind second holds the Intent and third the Context.
                BroadcastReceiver.PendingResult result = (BroadcastReceiver.PendingResult) this.first;
                Context context = (Context) this.third;
                Intent intent = (Intent) this.second;
                try {
                    // Each flag defaults to false, so an intent without an extra disables that
                    // proxy component.
                    boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    String message = "Updating proxies: (BatteryNotLowProxy (" + batteryNotLow
                            + "), BatteryChargingProxy (" + batteryCharging + "), StorageNotLowProxy ("
                            + storageNotLow + "), NetworkStateProxy (" + networkState + "), ";
                    CollectItemHelper.getInstance().logDebug(ConstraintProxyUpdateReceiver.a, message);
                    ComponentEnabler.setComponentEnabled(context, ConstraintProxy.BatteryNotLowProxy.class, batteryNotLow);
                    ComponentEnabler.setComponentEnabled(context, ConstraintProxy.BatteryChargingProxy.class, batteryCharging);
                    ComponentEnabler.setComponentEnabled(context, ConstraintProxy.StorageNotLowProxy.class, storageNotLow);
                    ComponentEnabler.setComponentEnabled(context, ConstraintProxy.NetworkStateProxy.class, networkState);
                } finally {
                    // Finishing in finally releases the pending broadcast even when a component
                    // toggle throws.
                    result.finish();
                }
                return;
            }
            case 2: {
                PipedOutputStream output = (PipedOutputStream) this.third;
                try {
                    ContentWriter writer = (ContentWriter) this.second;
                    // The writer gets null for its first two arguments. An IOException is ignored;
                    // any other throwable closes the stream and is rethrown, so the reading end
                    // sees end of stream instead of waiting.
                    writer.writeTo(null, null, output);
                } catch (IOException ignored) {
                } catch (Throwable throwable) {
                    try {
                        output.close();
                    } catch (IOException closeError) {
                    }
                    throw throwable;
                }
                try {
                    output.close();
                } catch (IOException closeError) {
                }
                return;
            }
            case 3: {
                ArrayList fragmentContainers = (ArrayList) this.second;
                FragmentHolder fragmentHolder = (FragmentHolder) this.third;

                // The contains check means a holder already taken off the list is not applied a
                // second time.
                if (fragmentContainers.contains(fragmentHolder)) {
                    fragmentContainers.remove(fragmentHolder);
                    ((androidx.fragment.app.d) this.first).applyContainerChanges(fragmentHolder);
                }
                return;
            }
            case 5: {
                IQueryUrlsCallBack callBack = (IQueryUrlsCallBack) this.second;

                // A null callback is only logged; nothing is reported back.
                if (callBack == null) {
                    ExecutorService executorService = GrsContext.EXECUTOR_SERVICE;
                    Logger.w("zr2", "IQueryUrlsCallBack is must not null for process continue.");
                } else {
                    GrsContext grsContext = (GrsContext) this.first;
                    // A missing base info or a null url fails with -6; with both present but
                    // initialization not completed it fails with -7; only otherwise is the query
                    // started.
                    if (grsContext.grsBaseInfo != null) {
                        String url = (String) this.third;
                        if (url != null) {
                            if (grsContext.isInitCompleted()) {
                                grsContext.grsClient.ayncGetGrsUrls(url, callBack, grsContext.context);
                                return;
                            }
                            ExecutorService executorService = GrsContext.EXECUTOR_SERVICE;
                            Logger.i("zr2", "ayncGetGrsUrls: grs init task has not completed.");
                            callBack.onCallBackFail(-7);
                            return;
                        }
                    }
                    callBack.onCallBackFail(-6);
                }
                return;
            }
            case 6: {
                View view = (View) this.third;
                if (view != null) {
                    ScrollBehaviorHelper behaviorHelper = (ScrollBehaviorHelper) this.first;
                    OverScroller scroller = behaviorHelper.scroller;
                    if (scroller != null) {
                        // Advancing the scroller decides the step: while it still runs, the header
                        // follows its current Y and this runnable is posted for the next animation
                        // frame; once it stops, the behavior's finishing calls run once and no
                        // further frame is posted.
                        boolean computeScrollOffset = scroller.computeScrollOffset();
                        CoordinatorLayout parent = (CoordinatorLayout) this.second;
                        if (computeScrollOffset) {
                            behaviorHelper.setHeaderOffset(parent, view, behaviorHelper.scroller.getCurrY());
                            view.postOnAnimation(this);
                        } else {
                            AppBarLayout.BaseBehavior behavior = (AppBarLayout.BaseBehavior) behaviorHelper;
                            AppBarLayout layout = (AppBarLayout) view;
                            behavior.F(parent, layout);
                            if (layout.l) {
                                layout.f(layout.g(AppBarLayout.BaseBehavior.C(parent)));
                            }
                        }
                    }
                }
                return;
            }
            case 12: {
                // Defaults to true, so an interrupted or failed future is reported as finished
                // with true.
                boolean result = true;
                try {
                    result = (Boolean) ((PendingFuture) this.first).get();
                } catch (InterruptedException | ExecutionException e) {
                }
                ((Presenter) this.second).onWorkFinished((WorkKey) this.third, result);
                return;
            }
            case 15: {
                CompletableTask task = (CompletableTask) this.second;
                try {
                    ((TaskCompletionContinuation) this.third).then((Deferred) this.first);
                    task.setResult(null);
                } catch (CancellationException e) {
                    task.cancel();
                } catch (Exception e) {
                    task.setError(e);
                }
                return;
            }
            case 16: {
                CompletableTask task = (CompletableTask) this.second;
                try {
                    // A null deferred from the continuation resolves the task at once; otherwise
                    // the task waits on that deferred through a TaskCompletionContinuation
                    // wrapping this runnable.
                    Deferred deferred = (Deferred) ((Continuation2) this.third).then((Deferred) this.first);
                    if (deferred == null) {
                        task.setResult(null);
                    } else {
                        deferred.addContinuation(new TaskCompletionContinuation(this));
                    }
                } catch (CancellationException e) {
                    task.cancel();
                } catch (Exception e) {
                    task.setError(e);
                }
                return;
            }
            case 4: {
                // The third slot is scheduled through the holder, and its handle replaces the one
                // held in the reference disposable.
                Disposable handle = ((TaskExecutorHolder) this.first).schedule4((Runnable) this.third);
                ReferenceDisposable disposable = (ReferenceDisposable) this.second;
                DisposableUtils.replace(disposable, handle);
                return;
            }
            case 8: {
                HeightAwareFragment resultFragment = (HeightAwareFragment) this.second;
                LiveDataResultCallback resultCallback2 = (LiveDataResultCallback) this.third;
                MainThreadDispatcher mainThreadDispatcher = (MainThreadDispatcher) this.first;
                // The result callback is wrapped as an ActionTask2 of kind 1 and executed against
                // the fragment in the dispatcher's queue.
                ActionTask2 actionTask2 = new ActionTask2(resultCallback2, 1);
                ActionExecutor actionExecutor = mainThreadDispatcher.queue;
                // The task is marked prioritized only when the executor's active index is zero or
                // above; -1 or lower leaves it unprioritized.
                actionTask2.prioritized = actionExecutor.activeIndex > -1;
                actionExecutor.execute(resultFragment, actionTask2);
                return;
            }
            case 13: {
                Object result = null;
                try {
                    // Any exception leaves the result null; the reply is posted either way, so the
                    // handler always receives one, with null on failure.
                    result = ((CallableTask) this.second).call();
                } catch (Exception ignored) {
                }
                ((Handler) this.first).post(new TaskRunnable3((ResultFunction) this.third, result, false, 24));
                return;
            }
            default:
                // Kinds without a case, including 0, return without touching the slots.
                return;
        }
    }
}
