/*
 * Called with an NLUFunction, it turns the learning content of one item into a schedule. Unless
 * forceRegenerate is set, it first reuses a stored attachment of type 105 whose code is 0.
 * Otherwise it parses the content into a ticket model, resolves start and end times through the
 * NLU client and builds a single-entry ScheduleBean JSON; content lacking a start time or title
 * goes unparsed to CalendarUtils.genScheduleWithNotify. A built schedule is then either written
 * over the stored one, or deduplicated, passed to the callback, reported and shown as a capsule
 * notification.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;
import com.hihonor.collectcenter.magicservice.function.NLUFunction;
import com.hihonor.collectcenter.magicservice.function.NluInitCallback;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.collectcenter.magicservice.function.NluServiceUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScheduleCallback implements NluInitCallback {
    public final Context context;
    /**
     * Optional receiver of results and errors; each use is null-checked.
     */
    public final TaggedHolder callback;
    public final String dataId;
    /**
     * When true, any stored result is ignored and the schedule is rebuilt.
     */
    public final boolean forceRegenerate;
    public final JsonObject learnContent;
    /**
     * Chooses between overwriting the stored schedule and the duplicate-handling path that also
     * reports and notifies.
     */
    public final boolean updateExisting;

    public ScheduleCallback(Context context, TaggedHolder taggedHolder, String dataId, boolean forceRegenerate, JsonObject jsonObject, boolean updateExisting) {
        this.context = context;
        this.callback = taggedHolder;
        this.dataId = dataId;
        this.forceRegenerate = forceRegenerate;
        this.learnContent = jsonObject;
        this.updateExisting = updateExisting;
    }

    @Override
    public void onNluInit(NLUFunction usePushNLU) {
        Context context = this.context;
        AppDatabase appDatabase = AppDatabase.getInstance(context);
        // Without a database nothing can be read or saved, so only the error callback runs, and
        // only if one is set.
        if (appDatabase == null) {
            TaggedHolder taggedHolder = this.callback;
            if (taggedHolder != null) {
                taggedHolder.onGenerateError("AppDatabase is null");
                return;
            }
            return;
        }
        AttachmentDaoImpl dao1 = (AttachmentDaoImpl) appDatabase.getDao1();
        String itemUuid = this.dataId;
        // The attachment's data1 is parsed as schedule JSON below and, if its code is 0, handed
        // out as the result.
        EntityAttach findByParentAndType = dao1.findByParentAndType(105, itemUuid);
        if (!this.forceRegenerate && findByParentAndType != null && !TextUtils.isEmpty(findByParentAndType.data1)) {
            try {
                String storedJson = findByParentAndType.data1;
                JSONObject jSONObject = new JSONObject(storedJson);
                String optString = jSONObject.optString("code");
                Logger4.info("CalendarUtils", "generateScheduleByRegular: code is ".concat(optString));
                // Only a code of "0" with a callback set reuses the stored JSON; any other code
                // falls through to regeneration.
                if (TextUtils.equals(optString, "0")) {
                    TaggedHolder taggedHolder2 = this.callback;
                    if (taggedHolder2 != null) {
                        taggedHolder2.onScheduleGenerated(findByParentAndType.data1);
                        return;
                    }
                }
            } catch (JSONException unused) {
                // Malformed stored JSON is logged and the schedule is regenerated rather than
                // failing.
                Logger4.error("CalendarUtils", "generateScheduleByRegular: result JSONException");
            }
        }
        JsonObject learnContent = this.learnContent;
        // Category and subcategory are read from the content's Chinese-named fields and copied
        // into the schedule entry later.
        String jsonString = CommonUtils2.getJsonString(learnContent, "记忆类型");
        String jsonString2 = CommonUtils2.getJsonString(learnContent, "记忆子类");
        DebugLog.log("CalendarUtils", "generateScheduleByRegular category:", jsonString, ",subcategory:", jsonString2);
        Object[] objArr = new Object[1];
        Locale locale = Locale.ROOT;
        String jsonString3 = BeanJsonUtils.getJsonString(learnContent);
        String FORMAT = StringUtils3.concatTwo("generateScheduleByRegular learnContent:", jsonString3);
        objArr[0] = FORMAT;
        DebugLog.log("CalendarUtils", objArr);
        String jsonString4 = BeanJsonUtils.getJsonString(learnContent);
        // The content is serialized and reparsed so TicketStructModel can read it as a generic
        // JSON object.
        TicketStructModel ticketStructModel = TicketStructModel.fromJson(CommonUtils3.parseJsonObject(jsonString4));
        Logger4.debug("CalendarUtils", "generateScheduleByRegular ticketStructModel:" + GsonHolder.gson.toJson(ticketStructModel));
        // When the raw content lacks a start time or title, CalendarUtils.genScheduleWithNotify gets
        // the unparsed content and this method stops.
        if (TextUtils.isEmpty(ticketStructModel.startTime) || TextUtils.isEmpty(ticketStructModel.getDisplayTitle())) {
            Object[] objArr2 = new Object[1];
            String jsonString5 = BeanJsonUtils.getJsonString(learnContent);
            String FORMAT2 = StringUtils3.concatTwo("learnContent content:", jsonString5);
            objArr2[0] = FORMAT2;
            DebugLog.log("CalendarUtils", objArr2);
            CalendarUtils.genScheduleWithNotify(true, itemUuid, "", jsonString5, "CalendarUtils", this.updateExisting);
            return;
        }
        // Raw start and end times are replaced with the NLU client's interpretation, so the check
        // below tests the inferred start time.
        ticketStructModel.startTime = NluServiceUtil.inferTime(usePushNLU.getmNluServiceClient(), ticketStructModel.startTime);
        ticketStructModel.endTime = NluServiceUtil.inferTime(usePushNLU.getmNluServiceClient(), ticketStructModel.endTime);
        // This stays empty if the check below fails, and then the unparsed content is passed on
        // instead, as above.
        String jsonString6 = "";
        // The inferred start time can be null or empty even though the raw one was not, which is
        // why the test is repeated.
        if (!StringUtils2.isNullOrEmpty(ticketStructModel.startTime) && !StringUtils2.isNullOrEmpty(ticketStructModel.getDisplayTitle())) {
            ScheduleBean scheduleBean = new ScheduleBean();
            scheduleBean.setCode("0");
            scheduleBean.setMessage("success");
            ScheduleBean.DataBean dataBean = new ScheduleBean.DataBean();
            dataBean.setEventTitle(ticketStructModel.getDisplayTitle());
            dataBean.setFormattedTime(ticketStructModel.startTime);
            dataBean.setLocation(ticketStructModel.address);
            dataBean.setCategory(jsonString);
            dataBean.setSubcategory(jsonString2);
            try {
                // A start time that fails to parse leaves the timestamp unset but keeps the entry.
                dataBean.setTimestampMillis(AppUtils.parseDateRange(ticketStructModel.startTime));
            } catch (ParseException e) {
                DebugLog.log("CalendarUtils", "parseChineseDateTime error:", e.getMessage());
            }
            ArrayList<ScheduleBean.DataBean> arrayList = new ArrayList<>();
            arrayList.add(dataBean);
            scheduleBean.setData(arrayList);
            // Yields JSON with code "0", message "success" and one data entry.
            jsonString6 = GsonHolder.gson.toJson(scheduleBean);
        }
        // Empty only when the second check failed.
        if (TextUtils.isEmpty(jsonString6)) {
            CalendarUtils.genScheduleWithNotify(true, itemUuid, "", BeanJsonUtils.getJsonString(learnContent), "CalendarUtils", this.updateExisting);
            return;
        }
        // When MemoryDataManager already reports this exact JSON, processing stops with no
        // callback, save or notification.
        if (MemoryDataManager.getInstance().isCached(jsonString6)) {
            return;
        }
        // The ticket model is passed on before storage, on both the update and the new-schedule
        // path.
        DonateDataManager.getInstance().updateSchedule(ticketStructModel);
        StringBuilder sb = new StringBuilder(jsonString6);
        boolean z = this.updateExisting;
        // Update mode ends after rewriting content: no callback, report or notification follows.
        if (z) {
            CalendarUtils.updateScheduleContent(true, itemUuid, findByParentAndType, sb, appDatabase);
            return;
        }
        // sb is read only after this call, so any change made to the builder here reaches the log,
        // callback and notification.
        CalendarUtils.handleDuplicateSchedules(sb, itemUuid, "", findByParentAndType, appDatabase);
        Object[] objArr3 = new Object[1];
        String sb2 = sb.toString();
        Locale locale2 = Locale.ROOT;
        String FORMAT3 = StringUtils3.concatTwo("scheduleData:", sb2);
        objArr3[0] = FORMAT3;
        DebugLog.log("CalendarUtils", objArr3);
        TaggedHolder taggedHolder3 = this.callback;
        if (taggedHolder3 != null) {
            // The callback fires before the workspace lookup, so it runs even when the item lookup
            // below fails.
            taggedHolder3.onScheduleGenerated(sb2);
        }
        WorkSpaceItemDaoImpl dao13 = (WorkSpaceItemDaoImpl) appDatabase.getDao13();
        WorkSpaceItemEntity findByUuid = dao13.findByUuid(itemUuid);
        if (findByUuid == null) {
            Logger4.warn("CalendarUtils", "genScheduleWithNotify: workSpaceItemEntity is null");
            return;
        }
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(findByUuid);
        // Reports a user element action for the single workspace item found.
        ReportHelper.reportUserElementActionWithFrom(arrayList2, 48, 0, 0);
        // Items that needDirectInsert flags skip the capsule notification.
        if (CalendarUtils.needDirectInsert(itemUuid)) {
            Logger4.info("CalendarUtils", "needSkipSchedule true");
            return;
        }
        // A missing memory attachment is only logged; the notification is still shown.
        if (((MemoryAttachDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao6()).getByDataId(itemUuid) == null) {
            Logger4.info("CalendarUtils", "needDirectInsert: memoryAttachEntity is null");
        }
        CalendarUtils.showCapsuleNotification(context, itemUuid, sb2);
    }
}
