/*
 * Watches calendar data and keeps an in-memory set of events from one calendar whose start lies no
 * more than a month back. A change notification reaches onChange, which calls getCalendarEvents,
 * and that method hands the work to the TaskExecutor. The query path runs queryFutureEvents, then
 * processCursor, which calls parseEvent for each row, then updateEventCache, which replaces the
 * cached set and passes it to the callback. The cached set is written only under the object's lock
 * inside updateEventCache.
 */
package com.hihonor.collectcenter.fileprovider;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.CalendarContract;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import unnamed.DebugLog;
import unnamed.DispatchRunnable7;
import unnamed.Logger4;
import unnamed.TaskExecutor;

/**
 * @ClassName CalendarObserver
 * @Description 日历事件监听类
 */
public class CalendarObserver extends ContentObserver {
    private static final String EVENT_TIMEZONE = "eventTimezone";
    private static final String EVENT_LOCATION = "eventLocation";
    private static final String TAG = "CalendarObserver";
    /**
     * Column order here does not matter because parseEvent looks up each column by name; the
     * timezone and location columns are given as literal names.
     */
    private static final String[] EVENT_PROJECTION = {
            CalendarContract.Events._ID,
            CalendarContract.Events.TITLE,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND,
            EVENT_TIMEZONE,
            EVENT_LOCATION,
            CalendarContract.Events.CALENDAR_ID
    };
    /**
     * Holds the latest query result. The same set instance is handed to the callback, so a
     * receiver that keeps it sees the next refresh's clear and addAll.
     */
    private final Set<CalendarEvent> calendarEvents = new HashSet<>();
    private final Context mContext;
    private final CalendarChangeCallback mCalendarChangeCallback;

    /**
     * CalendarObserver构造方法
     */
    public CalendarObserver(Handler handler, Context context, CalendarChangeCallback mCalendarChangeCallback) {
        super(handler);
        // Keeping the application context stops the observer from holding a shorter-lived context
        // alive.
        this.mContext = context.getApplicationContext();
        this.mCalendarChangeCallback = mCalendarChangeCallback;
    }


    /**
     * 日历监听回调
     */
    public interface CalendarChangeCallback {
        void onCalendarDataChange(Set<CalendarEvent> calendarEventList);
    }

    /**
     * 后台任务入口：查询日历事件并刷新缓存
     * @param observer this
     */

    public static void refreshCalendarEvents(CalendarObserver observer) {
        observer.queryAndUpdateCalendarEvents();
    }

    private void queryAndUpdateCalendarEvents() {
        // try-with-resources closes the cursor even when parsing throws. A null cursor leaves both
        // the cache and the callback untouched.
        try (Cursor cursor = queryFutureEvents()) {
            if (cursor != null) {
                Set<CalendarEvent> calendarEventSet = processCursor(cursor);
                updateEventCache(calendarEventSet);
            }
        } catch (SecurityException e) {
            Logger4.errorWithCause(TAG, "Calendar access violation", e);
        }
    }

    /**
     * 解析游标中当前行的数据，并返回一个事件[CalendarEvent]对象
     *
     * @param cursor 游标对象，包含查询结果
     * @return CalendarEvent对象，如果字段不存在则返回null
     */
    private CalendarEvent parseEvent(Cursor cursor) {
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException for a missing column. That
            // exception is caught below, and the row becomes null and is skipped.
            String eventId = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events._ID));
            long dtStart = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Events.DTSTART));
            long dtEnd = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Events.DTEND));
            String title = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events.TITLE));
            String eventTimezone = cursor.getString(cursor.getColumnIndexOrThrow(EVENT_TIMEZONE));
            String eventLocation = cursor.getString(cursor.getColumnIndexOrThrow(EVENT_LOCATION));
            long calendarId = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Events.CALENDAR_ID));
            return new CalendarEvent(
                    eventId,
                    dtStart,
                    dtEnd,
                    title,
                    eventTimezone,
                    eventLocation,
                    calendarId);
        } catch (IllegalArgumentException e) {
            Logger4.errorWithCause(TAG, "Field not found in cursor", e);
            return null;
        }
    }

    /**
     * 处理查询结果的游标，将符合条件的日历事件添加到集合中
     *
     * @param cursor 查询结果的游标，包含从日历数据库中检索到的事件数据
     * @return 包含符合条件的日历事件的集合
     */
    private Set<CalendarEvent> processCursor(Cursor cursor) {
        // getCount sizes the set up front. Rows with the same id collapse to one entry because
        // CalendarEvent equality is based on the id.
        Set<CalendarEvent> calendarEventSet = new HashSet<>(cursor.getCount());
        while (cursor.moveToNext()) {
            CalendarEvent item = parseEvent(cursor);
            // 仅保留calendarId为1的事件
            if (item != null && item.getCalendarId() == 1L) {
                calendarEventSet.add(item);
            }
        }
        return calendarEventSet;
    }

    private Cursor queryFutureEvents() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add clamps the day when the previous month is shorter, so the last day of a
        // long month maps to the last day of the month before.
        calendar.add(Calendar.MONTH, -1); // 查询开始时间不早于一个月前的事件
        String selection = "dtstart >= ?";
        // The cutoff is passed as epoch milliseconds, the same unit as DTSTART, and it goes in
        // through a bound argument rather than being concatenated.
        String[] selectionArgs = {String.valueOf(calendar.getTimeInMillis())};
        return mContext.getContentResolver().query(
                CalendarContract.Events.CONTENT_URI,
                EVENT_PROJECTION,
                selection,
                selectionArgs,
                CalendarContract.Events.DTSTART + " ASC"
        );
    }

    /**
     * synchronized so that two refreshes cannot interleave their clear and addAll. Clearing first
     * makes the cache exactly the new result, which drops events no longer returned.
     */
    private synchronized void updateEventCache(Set<CalendarEvent> newEvents) {
        calendarEvents.clear();
        calendarEvents.addAll(newEvents);
        // 通知回调
        if (mCalendarChangeCallback != null) {
            // The callback runs on the refreshing thread while this object's lock is still held.
            mCalendarChangeCallback.onCalendarDataChange(calendarEvents);
        }
    }

    /**
     * 获取日历事件列表
     */
    public void getCalendarEvents() {
        // 在后台线程中执行查询操作
        TaskExecutor.getInstance().execute(new DispatchRunnable7(this, 16));
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        DebugLog.debug(TAG, "CalendarObserver onChange");
        // Every notification triggers a full requery instead of an incremental update.
        getCalendarEvents();
    }
}
