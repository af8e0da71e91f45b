/*
 * Runnable that looks up a stored record by id and builds one analytics event from it. The event
 * holds the record's category, creation time, mapped source type and source activity, plus the
 * action, entity and click values and the agenda flag. It is reported through HaReportUtil. The
 * database query runs synchronously inside run().
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;

import java.util.LinkedHashMap;

public final class ReminderReportTask implements Runnable {
    public final String recordId;
    public final boolean alreadyAgenda;
    public final int actionType;
    public final int entityType;
    public final int clickType;

    public ReminderReportTask(int actionType, int entityType, int clickType, String recordId, boolean alreadyAgenda) {
        this.recordId = recordId;
        this.alreadyAgenda = alreadyAgenda;
        this.actionType = actionType;
        this.entityType = entityType;
        this.clickType = clickType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // If no record matches, the four record-derived values stay empty strings and the event is
        // still reported.
        NoteRecord byUuid = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getWorkSpaceItemDao()).findByUuid(this.recordId);
        String category = "";
        String createTime = "";
        String fromOperation = "";
        String fromActivity = "";
        if (byUuid != null) {
            fromOperation = "" + DataReportUtils.mapFixedType(byUuid.from_type);
            createTime = String.valueOf(byUuid.create_time);
            fromActivity = byUuid.from_activity;
            if (!TextUtils.isEmpty(byUuid.struct_info)) {
                // The category is read from the struct_info JSON under a Chinese key meaning
                // memory type, and only when struct_info is non-empty.
                category = CommonUtils3.parseJsonObject(byUuid.struct_info).optString("记忆类型");
            }
        }
        // The boolean is sent as the string "1" or "0".
        String alreadyAgendaFlag = this.alreadyAgenda ? "1" : "0";
        // A LinkedHashMap keeps the keys in the order they are put.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("category", category);
        linkedHashMap.put("createTime", createTime);
        linkedHashMap.put("fromOperation", fromOperation);
        linkedHashMap.put("fromActivity", fromActivity);
        linkedHashMap.put("alreadyAgenda", alreadyAgendaFlag);
        linkedHashMap.put("set", "日程提醒");
        linkedHashMap.put("action", String.valueOf(this.actionType));
        linkedHashMap.put("entityType", String.valueOf(this.entityType));
        linkedHashMap.put("clickType", String.valueOf(this.clickType));
        // Version fields are added to the same map before it is reported.
        DataReportUtils.addVersionInfo(linkedHashMap);
        HaReportUtil.getInstance().getClass();
        HaReportUtil.report("88140010116", linkedHashMap);
    }
}
