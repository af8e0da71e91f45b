/*
 * Runs one of many small deferred jobs, chosen by type, on the two objects in payload and extra.
 * Each case casts them to the types its job needs, so a runner must be built with matching values
 * for its type. The jobs include disposing and swapping a resource and passing results, errors and
 * values on to observers, queues and callbacks. Others update a summary view, run a chain of tasks
 * in batches, refresh schedule entries from calendar events and report pending statistics. Unknown
 * types do nothing.
 */
package unnamed;

// Types of TaskRunnable3 that nothing in the app builds: 1, 9 and 19 (with the two constructors
// that set 9 and 19), 11, 14, 17, 20 to 23, 25, 27 and 28, which no caller builds; 5 and 10,
// whose only callers (MultiTaskRunnable) passed the arguments of TaskRunnable5's kind 5 and
// default branch and now build a TaskRunnable5; 3, built only by TypefaceResultDispatcher, and
// 24, built only by DispatchRunnable2's library copy, both staying out; 18, built only by
// MainThreadDispatcher, a library copy of a LiveData-style dispatch that nothing creates. Their bodies were moved
// here unchanged; TaskRunnable3 keeps each case as a plain return. This file stays out of the
// build (see README).

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.fileprovider.CalendarEvent;
import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

@SuppressWarnings({"rawtypes", "unused", "unchecked"})
public abstract class TaskRunnable3Unreached {
    // Selects the case in run; the two constructors below fix it at 19 and 9.
    public int type;       // TaskRunnable3.type
    public Object payload; // TaskRunnable3.payload
    public Object extra;   // TaskRunnable3.extra

    // When run, type 19 puts the serializable value into the observable value's channel.
    public TaskRunnable3Unreached(ObservableValue observableValue, Serializable serializable) {
        this.type = 19;
        this.extra = observableValue;
        this.payload = serializable;
    }

    // When run, type 9 applies the rect to the view's bounds; only the view and the rect are kept.
    public TaskRunnable3Unreached(TransitionBase transitionBase, View view, Rect rect) {
        this.type = 9;
        this.payload = view;
        this.extra = rect;
    }

    // (cases of TaskRunnable3.run)
    public final void run() {
        // Counts the tasks run by this call for type 17; it starts at 0 on every call, so each
        // repost gets a fresh budget.
        int i = 0;
        switch (this.type) {
            // The listener creates a disposable for the request, and DisposableHelper.dispose
            // receives it together with the request's reference holder.
            case 1: {
                DisposableRequest disposableRequest = (DisposableRequest) this.payload;
                ReferenceDisposable referenceDisposable = disposableRequest.direct;
                Disposable disposable = ((CollectListener) this.extra).createDisposable(disposableRequest);
                referenceDisposable.getClass();
                DisposableHelper.dispose(referenceDisposable, disposable);
                return;
            }
            // A null font callback means nothing is waiting, so the typeface is dropped.
            case 3: {
                FontRetrievalBase fontCallback = ((FontCallbackHolder) (FontRequestHolder) this.payload).callback;
                if (fontCallback != null) {
                    fontCallback.onFontRetrieved((Typeface) this.extra);
                }
                return;
            }
            case 5: {
                String s = (String) this.payload;
                // The text "invalid param" marks a failed summary: the fragment's summary is
                // cleared and its empty state is shown instead.
                boolean invalid = TextUtils.equals(s, "invalid param");
                SummaryHolder summaryHolder = (SummaryHolder) this.extra;
                if (invalid) {
                    CollectionDetailFragment fragment = summaryHolder.fragment;
                    fragment.aiSummary = "";
                    fragment.showEmptyState();
                } else {
                    CollectionDetailFragment fragment2 = summaryHolder.fragment;
                    // State 2 and the text are set on both the fragment and its adapter, and
                    // adapter row 0 is redrawn before the summary view itself is refreshed.
                    fragment2.summaryState = 2;
                    fragment2.aiSummary = s;
                    CollectionItemListAdapter fullScreenCollectAdapter = fragment2.adapter;
                    if (fullScreenCollectAdapter != null) {
                        fullScreenCollectAdapter.summaryState = 2;
                        fullScreenCollectAdapter.summaryText = s;
                        fullScreenCollectAdapter.notifyItemChanged(0);
                    }
                    CollectionDetailFragment.updateSummaryView(summaryHolder.fragment);
                }
                return;
            }
            case 9: {
                View view = (View) this.payload;
                TransitionBase.applyBounds((Rect) this.extra, view);
                return;
            }
            // Logs the work id, then passes the spec to the tracker's scheduler.
            case 10: {
                CollectItemHelper logger = CollectItemHelper.getInstance();
                String tag = DelayedWorkTracker.TAG;
                WorkSpec workSpec = (WorkSpec) this.payload;
                logger.logDebug(tag, "Scheduling work " + workSpec.id);
                ((DelayedWorkTracker) this.extra).scheduler.schedule(workSpec);
                return;
            }
            case 11: {
                DispatchHolder dispatchHolder = (DispatchHolder) this.extra;
                dispatchHolder.scheduler.getClass();
                throw null;
            }
            // Hands the result to the handler with the Unit instance as the second argument; type
            // 25 does the same with payload and extra in swapped roles.
            case 14:
                ((ResultHandler) this.payload).handle((ResultPayload) this.extra, UnitValue2.INSTANCE);
                return;
            case 17:
                // Run queued tasks, handing the worker back to the dispatcher after 16 for fairness
                while (true) {
                    // A throwable from a task goes to the coroutine exception handler, so one
                    // failing task does not stop the chain; with 20 tasks queued, this call runs
                    // 16 and reposts itself, and the next call runs the last 4 and returns when
                    // next gives null.
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable th) {
                        CoroutineExceptionUtils.handleCoroutineException(EmptyCoroutineContext.INSTANCE, th);
                    }
                    TaskChain taskChain = (TaskChain) this.extra;
                    Runnable poll = taskChain.next();
                    if (poll == null) {
                        return;
                    }
                    // The polled task becomes the payload, so a reposted runner resumes with it.
                    this.payload = poll;
                    i++;
                    if (i >= 16) {
                        Dispatcher dispatcher = taskChain.handler;
                        dispatcher.getClass();
                        dispatcher.post(taskChain, this);
                        return;
                    }
                }
            // Types 18 and 19 only enqueue the payload: 18 into the dispatcher's queue and 19 into
            // the observable value's channel.
            case 18: {
                Object value = this.payload;
                ((MainThreadDispatcher) this.extra).queue.enqueue(value);
                return;
            }
            case 19: {
                Serializable serializable = (Serializable) this.payload;
                ObservableValue observableValue = (ObservableValue) this.extra;
                observableValue.channel.enqueue(serializable);
                return;
            }
            case 20: {
                // Delivers the error, and the finally block disposes the resource even if onError
                // throws.
                ErrorHolder errorHolder = (ErrorHolder) this.extra;
                try {
                    errorHolder.observer.onError((Throwable) this.payload);
                } finally {
                    errorHolder.disposable.dispose();
                }
                return;
            }
            // Forwards the payload as the next value to the observer held in extra, without
            // disposing anything.
            case 21:
                ((ErrorHolder) this.extra).observer.onNext(this.payload);
                return;
            // The MapFunction's function must be a MappedValueEmitter, which receives the mapped
            // value.
            case 22: {
                MapFunction mapFunction = (MapFunction) this.extra;
                MappedValue mappedValue = (MappedValue) this.payload;
                ((MappedValueEmitter) mapFunction.function).emit(mappedValue);
                return;
            }
            case 23: {
                // Gathers the ids of the given calendar events, so each schedule's event id can be
                // looked up in one step.
                HashSet eventIds = new HashSet();
                Set<CalendarEvent> set = (Set) this.payload;
                for (CalendarEvent event : set) {
                    eventIds.add(event.get_id());
                }
                AddScheduleDelegate addScheduleDelegate = ((RecommendFragment) this.extra).delegate;
                // Without calendar permission the delegate only requests it and updates nothing.
                if (!addScheduleDelegate.host.hasCalendarPermission()) {
                    Logger4.debug("AddScheduleDelegate", "Requesting calendar permissions");
                    addScheduleDelegate.host.requestCalendarPermission();
                } else {
                    CalendarPermissionHelper calendarPermissionHelper = addScheduleDelegate.host;
                    if (calendarPermissionHelper == null || calendarPermissionHelper.getCallback() == null) {
                        Logger4.info("AddScheduleDelegate", "updateScheduleView callback is null");
                        return;
                    }
                    List schedules = addScheduleDelegate.host.getSchedules();
                    if (schedules == null || schedules.isEmpty()) {
                        Logger4.info("AddScheduleDelegate", "updateScheduleView schedules is null or schedules is empty");
                    } else {
                        for (int index = 0; index < schedules.size(); index++) {
                            ScheduleBean.DataBean dataBean = (ScheduleBean.DataBean) schedules.get(index);
                            // Entries missing a title, a formatted time or a nonzero timestamp are
                            // left untouched.
                            if (!TextUtils.isEmpty(dataBean.getEventTitle()) && !TextUtils.isEmpty(dataBean.getFormattedTime()) && dataBean.getTimestampMillis() != 0) {
                                String calendarUri = dataBean.getCalendarUri();
                                // The event id is the URI's last path segment as a number, so a
                                // URI ending in /events/42 gives "42", while an empty URI gives
                                // "-1".
                                long parseId = TextUtils.isEmpty(calendarUri) ? -1 : ContentUris.parseId(Uri.parse(calendarUri));
                                String eventId = String.valueOf(parseId);
                                // A matched event overwrites the start time, formatted time, title
                                // and location; an unmatched entry is marked as not inserted.
                                if (eventIds.contains(eventId)) {
                                    // Every event is checked, so if two events shared an id, each
                                    // would be applied in turn and the last one would win.
                                    for (CalendarEvent calendarEvent : set) {
                                        if (eventId.equals(calendarEvent.get_id())) {
                                            dataBean.setTimestampMillis(calendarEvent.getDtStart());
                                            dataBean.setFormattedTime(AppUtils4.formatDateWithPattern(calendarEvent.getDtStart(), DatePattern.yyyy_M_d_HH_mm.pattern()));
                                            dataBean.setEventTitle(calendarEvent.getTitle());
                                            dataBean.setLocation(calendarEvent.getEventLocation());
                                        }
                                    }
                                } else {
                                    dataBean.setHasInsertCalendar(false);
                                }
                            }
                        }
                        // The follow-up job for the delegate goes to the shared pool only after
                        // every entry has been updated.
                        TaskExecutor.getInstance().execute(new DispatchRunnable6(3, addScheduleDelegate));
                    }
                }
                return;
            }
            case 24:
                ((ResultFunction) this.payload).accept(this.extra);
                return;
            case 25:
                ((ResultHandler) this.extra).handle((ResultPayload2) this.payload, UnitValue2.INSTANCE);
                return;
            // Removes the finished operation from both of the controller's lists.
            case 27: {
                androidx.fragment.app.d controller = (androidx.fragment.app.d) this.extra;
                ArrayList pending = controller.b;
                androidx.fragment.app.w operation = (androidx.fragment.app.w) this.payload;
                pending.remove(operation);
                controller.c.remove(operation);
                return;
            }
            case 28: {
                BaseStatReporter baseStatReporter = (BaseStatReporter) this.extra;
                String eventType = (String) this.payload;
                // Holding the reporter's lock serializes this query, report and update against any
                // other code synchronized on the same reporter.
                synchronized (baseStatReporter) {
                    // Nothing is reported until the analytics instance exists.
                    if (baseStatReporter.analyticsInstance != null) {
                        try {
                            // Locale.ENGLISH keeps the date text independent of the device locale.
                            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
                            // The rows the DAO returns for today's date and this event type are
                            // reported together and then all updated; an empty result skips both
                            // steps.
                            ArrayList statInfos = ((StatInfoDaoImpl) baseStatReporter.statDao).findNotOnDateForEvent(date, eventType);
                            if (!statInfos.isEmpty()) {
                                baseStatReporter.reportEvents(BaseStatReporter.buildEventList(eventType, statInfos));
                                ((StatInfoDaoImpl) baseStatReporter.statDao).updateAll(statInfos);
                            }
                        } catch (Exception e) {
                            // A failure in the query, report or update is logged at level 5 and
                            // not rethrown, so run returns normally.
                            String message = "[queryAndSubmit] " + e.getMessage();
                            StatLogger.INSTANCE.log(null, 5, "StatReporter", message);
                        }
                    }
                }
                return;
            }
            // Types not listed, such as 2, do nothing.
            default:
                return;
        }
    }
}
