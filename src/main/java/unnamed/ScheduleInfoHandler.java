/*
 * Runs once the NLU service is ready and decides whether a schedule request should be sent. It
 * turns the params JSON into a ticket model, resolves its start and end times through NLU, and
 * builds a one-entry ScheduleBean. That bean is compared against schedules stored as type-105
 * attachments of visible workspace items. callback.sendRequest receives false only when an
 * identical stored schedule is found, and true on every other path.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;
import com.hihonor.collectcenter.magicservice.function.NLUFunction;
import com.hihonor.collectcenter.magicservice.function.NluInitCallback;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.collectcenter.magicservice.function.NluServiceUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ScheduleInfoHandler implements NluInitCallback {
    public final AppDatabase database;
    public final CollectHttpRequest callback;
    public final JsonObject params;

    public ScheduleInfoHandler(JsonObject jsonObject, CollectHttpRequest callback, AppDatabase appDatabase) {
        this.params = jsonObject;
        this.callback = callback;
        this.database = appDatabase;
    }

    @Override // com.hihonor.collectcenter.magicservice.function.NluInitCallback
    public void onNluInit(NLUFunction instance) {
        DebugLog.log("CollectHttpUtil", "getScheduleInfo category:", CommonUtils2.getJsonString(this.params, "记忆类型"), ",subcategory:", CommonUtils2.getJsonString(this.params, "记忆子类"));
        TicketStructModel ticketModel = TicketStructModel.fromJson(CommonUtils3.parseJsonObject(BeanJsonUtils.getJsonString(this.params)));
        DebugLog.log("CollectHttpUtil", "getScheduleInfo ticketStructModel:" + GsonHolder.gson.toJson(ticketModel));
        // A missing start time or title skips NLU entirely and goes straight to sendRequest(true)
        // at the end.
        if (!TextUtils.isEmpty(ticketModel.startTime) && !TextUtils.isEmpty(ticketModel.getDisplayTitle())) {
            String startTime = ticketModel.startTime;
            ticketModel.startTime = NluServiceUtil.inferTime(instance.getmNluServiceClient(), startTime);
            String endTime = ticketModel.endTime;
            ticketModel.endTime = NluServiceUtil.inferTime(instance.getmNluServiceClient(), endTime);
            // If inference leaves the start time or title blank, the request is sent without any
            // duplicate check.
            if (StringUtils2.isBlank(ticketModel.startTime) || StringUtils2.isBlank(ticketModel.getDisplayTitle())) {
                this.callback.sendRequest(true);
                return;
            }
            ScheduleBean scheduleBean = new ScheduleBean();
            scheduleBean.setCode("0");
            scheduleBean.setMessage("success");
            ScheduleBean.DataBean dataBean = new ScheduleBean.DataBean();
            dataBean.setEventTitle(ticketModel.getDisplayTitle());
            dataBean.setFormattedTime(ticketModel.startTime);
            dataBean.setLocation(ticketModel.address);
            // A parse failure is only logged; the timestamp stays unset and the comparison still
            // runs.
            try {
                dataBean.setTimestampMillis(AppUtils.parseDateRange(ticketModel.startTime));
            } catch (ParseException e) {
                DebugLog.log("CollectHttpUtil", "parseChineseDateTime error:", e.getMessage());
            }
            ArrayList<ScheduleBean.DataBean> arrayList = new ArrayList<>();
            arrayList.add(dataBean);
            scheduleBean.setData(arrayList);
            // The bean is serialized and read back with a fresh Gson, so newData holds
            // deserialized DataBean copies, just like the stored schedules parsed at 486.
            String json = GsonHolder.gson.toJson(scheduleBean);
            DebugLog.log("CollectHttpUtil", "getScheduleInfo scheduleData:", json);
            boolean isDuplicate = false;
            // Empty JSON only logs an error. isDuplicate stays false, so the request is sent.
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                ScheduleBean newSchedule = gson.fromJson(json, ScheduleBean.class);
                if (newSchedule != null) {
                    ArrayList newData = new ArrayList<>();
                    if (newSchedule.getData() != null && !newSchedule.getData().isEmpty()) {
                        newData.addAll(newSchedule.getData());
                    }
                    // Both the new list and every stored list are sorted with this same
                    // comparator, so entries are compared by position regardless of their original
                    // order.
                    ViewHolderComparator comparator = new ViewHolderComparator(16);
                    newData.sort(comparator);
                    ArrayList items = ((WorkSpaceItemDaoImpl) this.database.workSpaceItemDao()).getVisibleItems();
                    if (!items.isEmpty()) {
                        Iterator iterator = items.iterator();
                        while (iterator.hasNext()) {
                            WorkSpaceItemEntity item = (WorkSpaceItemEntity) iterator.next();
                            // Each visible item is checked for an attachment of type 105 by its
                            // uuid. Items without one, or whose data parses to null, are skipped.
                            EntityAttach record = ((AttachmentDaoImpl) this.database.getDao1()).findByParentAndType(105, item.item_uuid);
                            if (record != null) {
                                ScheduleBean storedSchedule = gson.fromJson(record.data1, ScheduleBean.class);
                                if (storedSchedule == null) {
                                    continue;
                                }
                                List storedData = storedSchedule.getData();
                                // Only stored lists of the same non-zero size are compared. For
                                // example, one new entry against a stored list of two can never be
                                // a duplicate.
                                if (storedData != null && !storedData.isEmpty() && newData.size() == storedData.size()) {
                                    storedData.sort(comparator);
                                    int index = 0;
                                    while (true) {
                                        // Reaching the end of newData without a mismatch means
                                        // every entry equals its stored counterpart under
                                        // DataBean.equals.
                                        if (index >= newData.size()) {
                                            isDuplicate = true;
                                            break;
                                        }
                                        if (!((ScheduleBean.DataBean) newData.get(index)).equals(storedData.get(index))) {
                                            break;
                                        }
                                        index++;
                                    }
                                    // Stop at the first stored schedule that matches every entry
                                    if (isDuplicate) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                LogHelper.error("CollectHttpUtil", "handleDuplicateSchedules: Invalid parameter");
            }
            DebugLog.log("CollectHttpUtil", "getScheduleInfo isDuplicateSchedules:", isDuplicate);
            // The argument is the negation of isDuplicate: a duplicate suppresses the request, and
            // anything else sends it.
            this.callback.sendRequest(!isDuplicate);
            return;
        }
        this.callback.sendRequest(true);
    }
}
