/*
 * Runs one of several deferred tasks chosen by type, where target, inner and flag mean different
 * things for each type. Type 1 passes a view and flag to HnMoveSupportLayout.c, type 3 reconciles
 * stored schedule reminders and schedule attachments with a set of calendar events, types 0, 2 and
 * 4 return at once, and any other type runs certificate authentication. The type-3 path reads
 * reminders from AppDatabase, rewrites changed ones in a transaction, hands removed ids to a
 * second transaction, reloads the fragment's view model, and finally rewrites the attachment JSON.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.ScheduleRemindEntity;
import com.hihonor.collectcenter.fileprovider.CalendarEvent;
import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.uikit.hwlistpattern.widget.HnMoveSupportLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; 0, 2 and 4 do nothing.
     */
    public final int type;
    public final boolean flag;
    /**
     * Object acted on; run casts it according to type.
     */
    public final Object target;
    /**
     * Argument for the action (a view, a set of calendar events or a string), cast in run
     * according to type.
     */
    public final Object inner;
    
    /**
     * Fixes type 4, so instances built this way do nothing when run.
     */
    public TaskRunnable(Context context, List models, boolean flag) {
        this.type = 4;
        this.flag = flag;
        this.target = context;
        this.inner = models;
    }
    
    /**
     * Sets the same fields as the next constructor; the two differ only in parameter order.
     */
    public TaskRunnable(final Object recorder, final Object desc, final boolean success, final int n) {
        super();
        this.type = n;
        this.target = recorder;
        this.inner = desc;
        this.flag = success;
    }
    
    public TaskRunnable(final Object recorder, final boolean b, final Object desc, final int n) {
        super();
        this.type = n;
        this.target = recorder;
        this.flag = b;
        this.inner = desc;
    }
    
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                return;
            case 1:
                {
                    // Passes the view held in inner and flag to HnMoveSupportLayout.c, with the
                    // layout taken from target.
                    View view = (View) this.inner;
                    HnMoveSupportLayout.c((HnMoveSupportLayout) this.target, view, this.flag);
                    return;
                }
            case 2:
                return;
            case 3:
                {
                    ScheduleListPageFragment fragment = (ScheduleListPageFragment) this.target;
                    // Without both calendar permissions, the fragment requests them with code 1001
                    // and no data is touched in this run.
                    if (!PermissionUtils.hasAllPermissions(fragment.getHostContext(),
                            new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"})) {
                        Logger5.warn("CollectionDetailFragment", "calendarEventUpdate request calendar permission");
                        fragment.requestPermissions(new String[]{"android.permission.READ_CALENDAR",
                                "android.permission.WRITE_CALENDAR"}, 1001);
                    } else {
                        AppDatabase instance = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
                        ArrayList entityList = instance.getDao11().getAll();
                        // An empty reminder table ends the task here, so attachments are not
                        // reconciled either.
                        if (CollectionUtils.isCollectionEmpty(entityList)) {
                            Logger5.info("CollectionDetailFragment", "calendarEventUpdate entityList is empty");
                        } else {
                            // Ids of the current calendar events, compared as strings with ids
                            // parsed from stored URIs.
                            HashSet eventIds = new HashSet();
                            Set<CalendarEvent> events = (Set<CalendarEvent>) this.inner;
                            for (CalendarEvent event : events) {
                                eventIds.add(event.get_id());
                            }
                            ArrayList deleteList = new ArrayList();
                            Iterator iterator = entityList.iterator();
                            boolean updated = false;
                            while (iterator.hasNext()) {
                                ScheduleRemindEntity entity = (ScheduleRemindEntity) iterator.next();
                                // Reminders without a title, a URI or a positive time are logged
                                // and kept as they are, neither updated nor deleted.
                                if (!TextUtils.isEmpty(entity.scheduleTitle) && !TextUtils.isEmpty(entity.scheduleUri)
                                        && entity.scheduleTime > 0L) {
                                    String scheduleUri = entity.scheduleUri;
                                    long eventId;
                                    if (TextUtils.isEmpty(scheduleUri)) {
                                        Logger5.info("CalendarUtils", "getEventIdFromUri uriString is empty");
                                        eventId = -1L;
                                    } else {
                                        // parseId reads the number in the URI's last path segment;
                                        // a URI ending in /42 gives 42, which is then matched as
                                        // "42".
                                        eventId = ContentUris.parseId(Uri.parse(scheduleUri));
                                    }
                                    String eventIdText = String.valueOf(eventId);
                                    // A matching event is compared field by field; with no match
                                    // the calendar event is gone, so the reminder's scheduleId is
                                    // queued for deletion.
                                    if (eventIds.contains(eventIdText)) {
                                        for (CalendarEvent event : events) {
                                            if (eventIdText.equals(event.get_id())
                                                    && (!entity.scheduleTitle.equals(event.getTitle())
                                                    || entity.scheduleTime != event.getDtStart())) {
                                                // With flag set, each changed reminder reports one
                                                // edit: code "1" when the title changed (this wins
                                                // if both changed), code "2" when only the start
                                                // time changed.
                                                if (this.flag) {
                                                    if (!entity.scheduleTitle.equals(event.getTitle())) {
                                                        String memoryId = entity.memoryId;
                                                        TaskExecutor.getInstance().execute(new PostRunnable(memoryId, 2, "1", 4));
                                                    } else if (entity.scheduleTime != event.getDtStart()) {
                                                        String memoryId = entity.memoryId;
                                                        TaskExecutor.getInstance().execute(new PostRunnable(memoryId, 2, "2", 4));
                                                    } else {
                                                        Logger5.warn("CalendarUtils", "reportScheduleEditResult no change");
                                                    }
                                                }
                                                // The local copy is brought in line with the
                                                // calendar and stamped with the current time; it is
                                                // written after the loop.
                                                entity.scheduleTime = event.getDtStart();
                                                entity.scheduleTitle = event.getTitle();
                                                entity.updateTime = System.currentTimeMillis();
                                                updated = true;
                                            }
                                        }
                                    } else {
                                        deleteList.add(entity.scheduleId);
                                    }
                                } else {
                                    Logger5.info("CalendarUtils",
                                            "updateScheduleList schedule is invalid, data:" + BeanJsonUtils.beanToJson(entity));
                                }
                            }
                            // The whole list, unchanged reminders included, is written back in one
                            // transaction; if the insert throws, endTransaction in finally runs
                            // without setTransactionSuccessful, so nothing is committed.
                            if (updated) {
                                Logger5.warn("CalendarUtils", "updateScheduleList update schedule");
                                ScheduleRemindDao dao11 = instance.getDao11();
                                AppDatabase_Impl db = (AppDatabase_Impl) dao11.database;
                                db.assertNotSuspendingTransaction();
                                db.beginTransaction();
                                try {
                                    ((ScheduleRemindInserter) dao11.inserter).insertAndReturnIdsArray(entityList);
                                    db.setTransactionSuccessful();
                                } finally {
                                    db.endTransaction();
                                }
                                Logger5.debug("CalendarUtils",
                                        "updateScheduleList entityList:" + BeanJsonUtils.beanToJson(entityList));
                            }
                            if (!CollectionUtils.isCollectionEmpty(deleteList)) {
                                Logger5.warn("CalendarUtils",
                                        "updateScheduleList deleteList:" + BeanJsonUtils.beanToJson(deleteList));
                                // Deletions run inside runInTransaction through
                                // FolderMigrationTask, given the collected ids and 1.
                                instance.runInTransaction(new FolderMigrationTask(instance, deleteList, 1));
                            }
                            // The reload comes after both writes; it is skipped when the fragment
                            // has no controller.
                            ScheduleListViewModel scheduleListViewModel = fragment.controller;
                            if (scheduleListViewModel != null) {
                                scheduleListViewModel.loadAllSchedules();
                            }
                            // Each schedule attachment keeps its schedule as JSON in data1; it is
                            // parsed, updated in place and serialized back.
                            ArrayList attachList = ((AttachmentDaoImpl) instance.getDao1()).getAttachmentsOfType();
                            if (!CollectionUtils.isCollectionEmpty(attachList)) {
                                Iterator attachIterator = attachList.iterator();
                                while (attachIterator.hasNext()) {
                                    EntityAttach entityAttach = (EntityAttach) attachIterator.next();
                                    ScheduleBean scheduleBean = (ScheduleBean) BeanJsonUtils.jsonToObject(entityAttach.data1,
                                            ScheduleBean.class);
                                    // An attachment whose JSON does not parse is skipped here, but
                                    // it is still written back, unchanged, with the rest.
                                    if (scheduleBean == null) {
                                        Logger5.info("CalendarUtils", "getAllScheduleBeanList response is invalid");
                                        continue;
                                    }
                                    List<ScheduleBean.DataBean> data = scheduleBean.getData();
                                    // An attachment with no entries is skipped, and the loop goes
                                    // on.
                                    if (CollectionUtils.isCollectionEmpty(data)) {
                                        Logger5.info("CalendarUtils", "updateScheduleView schedules is empty");
                                        continue;
                                    }
                                    for (int i = 0; i < data.size(); i++) {
                                        ScheduleBean.DataBean dataBean = data.get(i);
                                        // Entries missing a title, a formatted time or a non-zero
                                        // timestamp are left untouched.
                                        if (!TextUtils.isEmpty(dataBean.getEventTitle())
                                                && !TextUtils.isEmpty(dataBean.getFormattedTime())
                                                && dataBean.getTimestampMillis() != 0L) {
                                            String calendarUri = dataBean.getCalendarUri();
                                            long calendarEventId;
                                            // An empty calendarUri gives -1, so the entry matches
                                            // only an event whose id is "-1".
                                            if (TextUtils.isEmpty(calendarUri)) {
                                                Logger5.info("CalendarUtils", "getEventIdFromUri uriString is empty");
                                                calendarEventId = -1L;
                                            } else {
                                                calendarEventId = ContentUris.parseId(Uri.parse(calendarUri));
                                            }
                                            String value = String.valueOf(calendarEventId);
                                            // A matching event overwrites time, formatted time
                                            // (pattern yyyy_M_d_HH_mm), title and location; an
                                            // entry whose event is gone gets hasInsertCalendar set
                                            // to false.
                                            if (eventIds.contains(value)) {
                                                for (CalendarEvent calendarEvent : events) {
                                                    if (value.equals(calendarEvent.get_id())) {
                                                        dataBean.setTimestampMillis(calendarEvent.getDtStart());
                                                        dataBean.setFormattedTime(AppUtils4.formatDateWithPattern(
                                                                calendarEvent.getDtStart(),
                                                                DatePattern.yyyy_M_d_HH_mm.pattern()));
                                                        dataBean.setEventTitle(calendarEvent.getTitle());
                                                        dataBean.setLocation(calendarEvent.getEventLocation());
                                                    }
                                                }
                                            } else {
                                                dataBean.setHasInsertCalendar(false);
                                            }
                                        }
                                    }
                                    scheduleBean.setData(data);
                                    entityAttach.data1 = BeanJsonUtils.beanToJson(scheduleBean);
                                }
                                ((AttachmentDaoImpl) instance.getDao1()).insertAttachList(attachList);
                                return;
                            }
                            // Reached only when there are no schedule attachments.
                            Logger5.info("CalendarUtils", "getAllScheduleBeanList attachList is empty");
                        }
                    }
                    return;
                }
            case 4:
                return;
            default:
                {
                    // Any other type, negative ones included, runs certificate authentication with
                    // target as the service, inner as a string, and flag.
                    boolean b = this.flag;
                    com.hihonor.intellianalytics.unifiedaccess.CertAuthService.runAuth((com.hihonor.intellianalytics.unifiedaccess.CertAuthService) this.target,
                            (String) this.inner, b);
                    return;
                }
        }
    }
}
