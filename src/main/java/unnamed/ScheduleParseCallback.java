/*
 * Receives the NLU service connection result and, on success, parses the input text into schedule
 * text for a workspace item. An empty parse reports an error; in direct mode it first deletes the
 * item's schedule calendar events and attachments. A non-empty parse rewrites the schedule's start
 * and end times, then either updates the schedule content directly or removes duplicates, reports,
 * passes the text to the listener and may show a capsule notification. Processing stops after
 * parsing if the input is already cached in MemoryDataManager.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;
import com.hihonor.collectcenter.magicservice.function.NLUFunction;
import com.hihonor.voicekit.nlu.NluServiceConnectCallback;
import com.hihonor.collectcenter.magicservice.function.NluServiceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class ScheduleParseCallback implements NluServiceConnectCallback {
    public final boolean notifyOnSuccess;
    public final NLUFunction nluFunction;
    public final String input;
    public final String itemId;
    public final boolean generateDirectly;
    public final ScheduleResultCallback listener;
    public final TicketStructModel schedule;
    public final EntityAttach attachEntity;
    public final Context context;

    public ScheduleParseCallback(boolean notifyOnSuccess, NLUFunction nLUFunction, String input, String itemId, boolean generateDirectly, ScheduleResultCallback parseListener, TicketStructModel ticketStructModel, EntityAttach entityAttach, Context context) {
        this.notifyOnSuccess = notifyOnSuccess;
        this.nluFunction = nLUFunction;
        this.input = input;
        this.itemId = itemId;
        this.generateDirectly = generateDirectly;
        this.listener = parseListener;
        this.schedule = ticketStructModel;
        this.attachEntity = entityAttach;
        this.context = context;
    }

    @Override
    public final void onServiceConnect(int code, String message) {
        ScheduleResultCallback parseListener = this.listener;
        // Any non-zero code counts as a failed connection; the listener gets the service message
        // and nothing is parsed.
        if (code != 0) {
            parseListener.onGenerateError("NLU init failed: " + message);
            return;
        }
        NLUFunction nLUFunction = this.nluFunction;
        nLUFunction.setInitSuccess(true);
        String input = this.input;
        String parseSchedule = nLUFunction.parseSchedule(input);
        boolean generateDirectly = this.generateDirectly;
        DebugLog.debug("CalendarUtils", CollectPreferenceLogger.concat("parseSchedule: input :", input, ",\n result :", parseSchedule));
        // Cached input ends processing silently, with no listener callback or report.
        if (MemoryDataManager.getInstance().isCached(input)) {
            return;
        }
        AppDatabase database = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
        WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) database.workSpaceItemDao();
        String itemId = this.itemId;
        NoteRecord noteRecord = workSpaceItemDaoImpl.findByUuid(itemId);
        boolean isEmpty = TextUtils.isEmpty(parseSchedule);
        TicketStructModel ticketStructModel = this.schedule;
        if (isEmpty) {
            if (generateDirectly) {
                CollectCenterApplication collectCenterApplication = CollectCenterApplication.baseInstance;
                AppDatabase appDatabase = AppDatabase.getInstance(collectCenterApplication);
                Iterator it = ((AttachmentDaoImpl) appDatabase.attachmentDao()).getByParentUuid(itemId).iterator();
                while (it.hasNext()) {
                    EntityAttach entityAttach = (EntityAttach) it.next();
                    // Only type 105 attachments are examined. Their data1 JSON is parsed into a
                    // ScheduleBean, and for each entry the attachment row is removed: at once if
                    // the calendar URI is empty, otherwise only after the event delete affects a
                    // row.
                    if (entityAttach.attachType == 105) {
                        Iterator it2 = ((ScheduleBean) new Gson().fromJson(entityAttach.data1, ScheduleBean.class)).getData().iterator();
                        while (it2.hasNext()) {
                            String calendarUri = ((ScheduleBean.DataBean) it2.next()).getCalendarUri();
                            if (TextUtils.isEmpty(calendarUri)) {
                                DebugLog.debug("CalendarUtils", "delete schedule uri is empty");
                                if (((AttachmentDaoImpl) appDatabase.attachmentDao()).removeAttach(entityAttach) > 0) {
                                    DebugLog.debug("CalendarUtils", "attachment delete schedule success");
                                } else {
                                    DebugLog.debug("CalendarUtils", "attachment delete schedule fail");
                                }
                            } else {
                                try {
                                    // A delete that affects no rows leaves the attachment in
                                    // place; an unparsable URI throws, is logged, and the loop
                                    // continues.
                                    if (CalendarUtils.deleteEventByUri(collectCenterApplication, Uri.parse(calendarUri)) > 0) {
                                        DebugLog.debug("CalendarUtils", "delete schedule success");
                                        if (((AttachmentDaoImpl) appDatabase.attachmentDao()).removeAttach(entityAttach) > 0) {
                                            DebugLog.debug("CalendarUtils", "attachment delete schedule success");
                                        } else {
                                            DebugLog.debug("CalendarUtils", "attachment delete schedule fail");
                                        }
                                    }
                                } catch (Exception unused) {
                                    MessageFormats.logFormatted("invalid uriStr=", calendarUri, "CalendarUtils");
                                }
                            }
                        }
                    }
                }
                // Posts -1 on the schedule-generated event once the cleanup is done.
                EventBus.get("event_schedule_generated").post(-1);
            }
            // The error is reported in both modes, followed by the same report call as the success
            // path but with 100 in place of 0, and an empty list when no record exists.
            parseListener.onGenerateError("result is null");
            ArrayList list = new ArrayList();
            if (noteRecord != null) {
                list.add(noteRecord);
            }
            ReportHelper.reportUserElementActionWithFrom(list, 48, 100, 0);
            return;
        }
        String startTime = ticketStructModel.startTime;
        // Start and end times are replaced in place on the caller's schedule model before it goes
        // to DonateDataManager.
        ticketStructModel.startTime = NluServiceUtil.inferTime(this.nluFunction.getmNluServiceClient(), startTime);
        ticketStructModel.endTime = NluServiceUtil.inferTime(this.nluFunction.getmNluServiceClient(), ticketStructModel.endTime);
        DonateDataManager.getInstance().updateSchedule(ticketStructModel);
        StringBuilder sb = new StringBuilder(parseSchedule);
        EntityAttach entityAttach2 = this.attachEntity;
        // In direct mode the content update ends processing: no report, listener callback or
        // notification follows.
        if (generateDirectly) {
            CalendarUtils.updateScheduleContent(false, itemId, entityAttach2, sb, database);
            return;
        }
        CalendarUtils.handleDuplicateSchedules(sb, itemId, "", entityAttach2, database);
        // Read after handleDuplicateSchedules, so it reflects any change that call made to the
        // builder.
        String sb2 = sb.toString();
        // Without a record, nothing is reported and the listener is not called.
        if (noteRecord == null) {
            Logger4.info("CalendarUtils", "genScheduleWithNotify: workSpaceItemEntity is null");
            return;
        }
        boolean notifyOnSuccess = this.notifyOnSuccess;
        // from_type 13 only turns off the notification; reporting and the listener callback still
        // happen.
        if (noteRecord.from_type == 13) {
            Logger4.warn("CalendarUtils", "genScheduleWithNotify: from_type is auto collect");
            notifyOnSuccess = false;
        }
        ReportHelper.reportUserElementActionWithFrom(new ArrayList(Collections.singletonList(noteRecord)), 48, 0, 0);
        parseListener.onScheduleGenerated(sb2);
        if (!notifyOnSuccess) {
            return;
        }
        // needDirectInsert being true skips the notification, while a missing memory attachment is
        // only logged and the notification still shows.
        if (CalendarUtils.needDirectInsert(itemId)) {
            Logger4.warn("CalendarUtils", "needSkipSchedule true");
            return;
        } else if (((MemoryAttachDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).memoryAttachDao()).getByDataId(itemId) == null) {
            Logger4.warn("CalendarUtils", "needDirectInsert: memoryAttachEntity is null");
        }
        CalendarUtils.showCapsuleNotification(this.context, itemId, sb2);
    }
}
