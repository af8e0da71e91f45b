/*
 * Static helpers that tie recognized schedules and contacts, parsed from JSON into ScheduleBean
 * and ContactBean, to the app database, the system calendar and contacts providers, and capsule
 * notifications. Schedule JSON lives in the data1 string of an EntityAttach of type 105, and
 * contact JSON in type 106. Each update parses that string with Gson, edits the DataBean list and
 * writes it back, so insertAttachToDb, updateCalendarState and updateContactState are the shared
 * write paths. Insert status (hasInsertCalendar plus calendarUri) is copied from old results to
 * new ones and across memories holding equal DataBeans, and cleared again when events are deleted.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.Binder;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.collect.capsulenotification.CapsuleOperationActivity;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.ScheduleRemindEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.magicservice.bean.ContactBean;
import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;
import com.hihonor.collectcenter.utils.BeanJsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日历工具类
 */
public abstract class CalendarUtils {
    /**
     * Log tag shared by every log call in this class.
     */
    private static final String TAG = "CalendarUtils";

    /**
     * 根据旧日程的插入日历状态更新新日程内容，
     * 重新生成且旧日程只有一个时只同步第一个日程的状态
     */
    public static void updateScheduleContent(boolean isReGen, String itemUuid, EntityAttach existEntityAttach,
                                             StringBuilder stringBuilder, AppDatabase appDatabase) {
        // Copies the insert-calendar status of the stored result (existEntityAttach.data1) onto
        // the freshly generated JSON in stringBuilder. It then saves the merged result through
        // insertAttachToDb and fires a refresh event. An empty input, an unparsable bean or an
        // empty data list on either side returns before anything is written. existEntityAttach
        // must be non-null, because its data1 and parentUuid are read without checks.
        String scheduleData = stringBuilder.toString();
        if (TextUtils.isEmpty(scheduleData) || TextUtils.isEmpty(itemUuid)) {
            Logger4.warn(TAG, "updateScheduleContent: Invalid parameter");
            return;
        }

        Gson gson = new Gson();
        ScheduleBean newScheduleBean = gson.fromJson(scheduleData, ScheduleBean.class);
        if (newScheduleBean == null) {
            DebugLog.log(TAG, "updateScheduleContent: scheduleBean is null");
            return;
        }
        String oldData = existEntityAttach.data1;
        List<ScheduleBean.DataBean> newDataBeanList = newScheduleBean.getData();
        if (newDataBeanList == null || newDataBeanList.isEmpty()) {
            DebugLog.log(TAG, "updateScheduleContent: dataBeans is null or empty");
            return;
        }

        // Gson returns null for a null or empty string, so an attachment with no stored data ends
        // in the early return below.
        ScheduleBean oldScheduleBean = gson.fromJson(oldData, ScheduleBean.class);
        if (oldScheduleBean == null) {
            DebugLog.log(TAG, "updateScheduleContent: oldScheduleBean is null");
            return;
        }
        List<ScheduleBean.DataBean> oldDataBeanList = oldScheduleBean.getData();
        if (oldDataBeanList == null || oldDataBeanList.isEmpty()) {
            DebugLog.log(TAG, "updateScheduleContent: oldDataBeans is null or empty");
            return;
        }

        // Regeneration case: status carries over only when the old result held exactly one
        // schedule, and then only onto the first new schedule, whatever the new list size.
        // Example: old [A inserted with uri U] and new [B, C] give B inserted with U, while C
        // keeps the status from its own JSON.
        if (isReGen) {
            if (oldDataBeanList.size() == 1) {
                ScheduleBean.DataBean dataBean = oldDataBeanList.get(0);
                if (dataBean.isHasInsertCalendar()) {
                    newDataBeanList.get(0).setHasInsertCalendar(true);
                    newDataBeanList.get(0).setCalendarUri(dataBean.getCalendarUri());
                }
            }
        } else {
            // Non-regeneration case: both lists are sorted with the same comparator so entries
            // pair by position. Status is copied index by index only when the sizes match, e.g. 3
            // old and 3 new. With 2 old and 3 new nothing is copied. The sort also fixes the order
            // that gets serialized below.
            newDataBeanList.sort(new ViewHolderComparator());
            oldDataBeanList.sort(new ViewHolderComparator());
            if (oldDataBeanList.size() == newDataBeanList.size()) {
                for (int i = 0; i < oldDataBeanList.size(); i++) {
                    ScheduleBean.DataBean oldDataBean = oldDataBeanList.get(i);
                    ScheduleBean.DataBean newDataBean = newDataBeanList.get(i);
                    newDataBean.setHasInsertCalendar(oldDataBean.isHasInsertCalendar());
                    newDataBean.setCalendarUri(oldDataBean.getCalendarUri());
                }
            }
        }
        //newScheduleBean是最新记忆，oldScheduleBean是老记忆
        existEntityAttach.data1 = gson.toJson(newScheduleBean);
        // The item name comes from the attachment's parentUuid, not from the itemUuid argument.
        // findByUuid's result is dereferenced at once, so a work-space item with that uuid must
        // exist.
        String itemName = appDatabase.getDao13().findByUuid(existEntityAttach.parentUuid).item_name;
        if (existEntityAttach.data1 != null && !existEntityAttach.data1.isEmpty()) {
            // insertAttachToDb drops schedules whose timestamps are zero, negative or already
            // past, and may write nothing at all. The refresh event below is sent whenever data1
            // is non-empty, even if that write was skipped.
            insertAttachToDb(existEntityAttach.data1, existEntityAttach.parentUuid, itemName, existEntityAttach, appDatabase);
            // 数据入库后触发一次数据刷新
            EventBus.forEvent("event_schedule_generated").send(-1);
        }
    }

    /**
     * 判断记忆附件的分类是否为证件
     */
    public static boolean needDirectInsert(String itemUuid) {
        // Looks up the memory attachment whose data id is itemUuid. Returns true only when its
        // category equals the literal below; a missing record gives false.
        AppDatabase appDatabase = AppDatabase.getInstance(CollectCenterApplication.instance);
        MemoryAttachEntity memoryAttachEntity = appDatabase.getDao6().getByDataId(itemUuid);
        if (memoryAttachEntity == null) {
            Logger4.debug(TAG, "needDirectInsert: memoryAttachEntity is null");
            return false;
        }
        return "证件".equals(memoryAttachEntity.category);
    }

    /**
     * 显示日程动态通知
     *
     * @param context
     * @param itemUuid 记忆itemUuid
     * @param result 日程识别结果，多于一条日程时展示预览页面通知
     */
    public static void showCapsuleNotification(Context context, String itemUuid, String result) {
        // Shows a capsule notification for recognized schedules. Nothing happens for empty
        // arguments, an unknown item, an item whose from_pkg is the launcher package, or when
        // isNotInHiddenSpace is false. Several schedules open a preview intent. A single schedule
        // gets a direct capsule only if it has a title, a formatted time, and a timestamp that is
        // non-zero and not in the past.
        if (TextUtils.isEmpty(itemUuid) || TextUtils.isEmpty(result)) {
            Logger4.info(TAG, "showCapsuleNotification: params is invalid");
            return;
        }
        WorkSpaceItemEntityMini workSpaceItemEntity =
                AppDatabase.getInstance(CollectCenterApplication.instance).getDao13().findMiniByUuid(itemUuid);
        if (workSpaceItemEntity == null || "com.hihonor.android.launcher".equals(workSpaceItemEntity.from_pkg)) {
            Logger4.info(TAG, "showCapsuleNotification: entityMini is null or from_pkg is launcher");
            return;
        }
        // Execution continues only when isNotInHiddenSpace returns true.
        if (!CollectCenterUtils.isNotInHiddenSpace(context)) {
            Logger4.info(TAG, "showCapsuleNotification: CapsuleNotificationManager is not support dynamic display");
            return;
        }

        Gson gson = new Gson();
        List<ScheduleBean.DataBean> dataBeanList = new ArrayList<>();
        String resultToUse = result;
        // 检查result是否为不完整的JSON对象（以[开头），如果是则包装成标准格式
        if (result != null && result.trim().startsWith("[")) {
            Logger4.info(TAG, "showCapsuleNotification: result is array, wrapping to object");
            // Example: a result of [{...}] becomes {"code":"0","data":[{...}]}, so the array lands
            // in the list read by getData instead of failing to map onto the bean.
            resultToUse = "{\"code\":\"0\",\"data\":" + result + "}";
        }
        ScheduleBean scheduleBean = gson.fromJson(resultToUse, ScheduleBean.class);
        if (scheduleBean != null && scheduleBean.getData() != null && !scheduleBean.getData().isEmpty()) {
            dataBeanList.addAll(scheduleBean.getData());
        }
        // Captured once, so the past-time check on a single schedule compares against the moment
        // of this call.
        long currentTime = System.currentTimeMillis();
        if (!dataBeanList.isEmpty()) {
            if (dataBeanList.size() > 1) {
                // Several schedules: an id is allocated with argument 6, and the preview intent
                // carries that id and itemUuid. CapsuleRunnable gets mode 1 and is posted to the
                // main looper with no delay, so it runs on the main thread even when this method
                // runs elsewhere.
                int notificationId = CapsuleNotificationManager.getInstance()
                        .allocateNotificationId(6);
                Intent intent = CapsuleOperationActivity.createPreviewIntent(context, itemUuid);
                intent.putExtra("notificationId", notificationId);
                intent.putExtra("itemUuid", itemUuid);
                Logger4.debug(TAG, "showCapsuleNotification: capsuleNum = 0");
                new Handler(Looper.getMainLooper()).postDelayed(new CapsuleRunnable(notificationId,
                        1, intent), 0L);
            } else {
                ScheduleBean.DataBean dataBean = dataBeanList.get(0);
                // Example: a timestamp one millisecond before currentTime skips the capsule, while
                // a timestamp equal to currentTime passes.
                if (TextUtils.isEmpty(dataBean.getEventTitle())
                        || TextUtils.isEmpty(dataBean.getFormattedTime())
                        || dataBean.getTimestampMillis() == 0
                        || dataBean.getTimestampMillis() < currentTime) {
                    Logger4.warn(TAG, "showScheduleCapsule formatTime=" + dataBean.getFormattedTime());
                    return;
                }
                // Single schedule: an id is allocated with argument 4. A plain intent carries the
                // list, index 0 and the original unwrapped result string, and CapsuleRunnable gets
                // mode 2. The cast below holds because dataBeanList was created as an ArrayList.
                int notificationId = CapsuleNotificationManager.getInstance()
                        .allocateNotificationId(4);
                Intent intent = new Intent();
                intent.putExtra("notificationId", notificationId);
                intent.putExtra("itemUuid", itemUuid);
                intent.putParcelableArrayListExtra("scheduleDataList",
                        (ArrayList<? extends Parcelable>) dataBeanList);
                intent.putExtra("scheduleDataIndex", 0);
                intent.putExtra("scheduleResult", result);
                Logger4.debug(TAG, "showCapsuleNotification: capsuleNum = 0");
                new Handler(Looper.getMainLooper()).postDelayed(new CapsuleRunnable(notificationId,
                        2, intent), 0L);
                // Reporting happens only on this single-schedule path and passes the bean's
                // current insert status.
                DataReportUtils.reportAsyncFlags(11, 2, 1, itemUuid, dataBean.isHasInsertCalendar());
            }
        }
    }

    /**
     * 判断联系人是否有效
     *
     * @param newBean 联系人
     * @return 是否有效
     */
    public static boolean hasContact(ContactBean.DataBean newBean) {
        // Reads every phone row from the contacts provider on each call and returns true at the
        // first row that isPhoneEquals accepts. Without READ_CONTACTS the list is empty and the
        // result is false.
        List<ContactBean.DataBean> allContacts =
                getAllContacts(CollectCenterApplication.instance.getApplicationContext());
        if (!allContacts.isEmpty()) {
            for (ContactBean.DataBean bean : allContacts) {
                if (CalendarUtils.isPhoneEquals(newBean, bean)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares two contacts after stripping plus signs, hyphens and spaces from both numbers. If
     * newBean has no name, only the numbers must match; otherwise the names must also match
     * exactly. Example: "+1 555-0100" and "15550100" match. A null bean on either side, or a null
     * new number, gives false.
     */
    public static boolean isPhoneEquals(ContactBean.DataBean newBean, ContactBean.DataBean oldDataBean) {
        if (newBean == null || oldDataBean == null) {
            return false;
        }
        String newPhoneNumber = newBean.getPhoneNumber();
        String oldPhoneNumber = oldDataBean.getPhoneNumber();
        if (!TextUtils.isEmpty(newPhoneNumber)) {
            newPhoneNumber = newPhoneNumber.replace("+", "").replace("-", "")
                    .replace(" ", "");
        }
        if (!TextUtils.isEmpty(oldPhoneNumber)) {
            oldPhoneNumber = oldPhoneNumber.replace("+", "").replace("-", "")
                    .replace(" ", "");
        }
        if (TextUtils.isEmpty(newBean.getContactName())) {
            return newPhoneNumber != null && newPhoneNumber.equals(oldPhoneNumber);
        } else {
            return newBean.getContactName().equals(oldDataBean.getContactName())
                    && newPhoneNumber != null && newPhoneNumber.equals(oldPhoneNumber);
        }
    }

    /**
     * Opens the stored event uri with type "preview", which jumpToCalendar reports as operate type
     * 53. An empty scheduleUri does nothing.
     */
    public static void previewCalendarSchedule(ScheduleRemindEntity scheduleRemindEntity) {
        if (!TextUtils.isEmpty(scheduleRemindEntity.scheduleUri)) {
            Uri uri = Uri.parse(scheduleRemindEntity.scheduleUri);
            jumpToCalendar(CollectCenterApplication.instance, uri, "preview", scheduleRemindEntity.memoryId);
        }
    }

    /**
     * 跳转到日历app
     */
    public static void jumpToCalendar(Context context, Uri uri, String type, String itemUuid) {
        // Starts an ACTION_VIEW intent for the uri, limited to the calendar package named below,
        // then reports the jump. The report still runs with an empty list when itemUuid is empty.
        // The operate type is 55 only for type "capsule" and 53 for anything else, including null.
        if (context == null || uri == null) {
            Logger4.info(TAG, "jumpToCalendar: context or uri is null");
            return;
        }
        Intent jumpIntent = new Intent(Intent.ACTION_VIEW);
        jumpIntent.setData(uri);
        jumpIntent.setPackage("com.hihonor.calendar");
        CollectCenterUtils.startActivitySafely(context, jumpIntent, true);
        List<WorkSpaceItemEntity> itemEntities = new ArrayList<>();
        if (TextUtils.isEmpty(itemUuid)) {
            Logger4.info(TAG, "reportJumpToCalendar: itemUuid is null");
        } else {
            itemEntities.add(AppDatabase.getInstance(CollectCenterApplication.instance).getDao13().findByUuid(itemUuid));
        }
        int operateType = 55;
        if (!"capsule".equals(type)) {
            operateType = 53;
        }
        ReportHelper.reportUserElementActionWithFrom(itemEntities, operateType, 0, 0);
    }

    /**
     * 插入日历失败上报
     */
    public static void reportInsertError(String jumpType, String itemIuuid) {
        // Reports a failed insert with operate type 54 for "capsule" and 52 otherwise. It passes
        // 100 as the third argument where reportInsertSuccess passes 0. A missing item is reported
        // with an empty list.
        if (TextUtils.isEmpty(itemIuuid)) {
            Logger4.info(TAG, "reportInsertError: itemUuid or riskCode is null");
            return;
        }
        WorkSpaceItemEntity workSpaceItemEntity = AppDatabase.getInstance(CollectCenterApplication.instance).getDao13().findByUuid(itemIuuid);
        int operateType = 54;
        if (!"capsule".equals(jumpType)) {
            operateType = 52;
        }
        List<WorkSpaceItemEntity> list = new ArrayList();
        if (workSpaceItemEntity != null) {
            list.add(workSpaceItemEntity);
        }
        ReportHelper.reportUserElementActionWithFrom(list, operateType, 100, 0);
    }

    /**
     * 插入日历成功上报
     */
    public static void reportInsertSuccess(String jumpType, String itemIUuid) {
        // Same lookup and operate-type choice as reportInsertError; only the 0 passed as the third
        // argument differs.
        if (TextUtils.isEmpty(itemIUuid)) {
            Logger4.info(TAG, "reportInsertSuccess: itemUuid or riskCode is null");
            return;
        }
        WorkSpaceItemEntity workSpaceItemEntity = AppDatabase.getInstance(CollectCenterApplication.instance).getDao13().findByUuid(itemIUuid);
        int operateType = 54;
        if (!"capsule".equals(jumpType)) {
            operateType = 52;
        }
        List<WorkSpaceItemEntity> list = new ArrayList();
        if (workSpaceItemEntity != null) {
            list.add(workSpaceItemEntity);
        }
        ReportHelper.reportUserElementActionWithFrom(list, operateType, 0, 0);
    }

    public static int deleteEventByUri(CollectCenterApplication application, Uri uri) {
        if (uri == null) {
            DebugLog.log(TAG, "delete schedule: uri is null");
            return 0;
        }
        // 检查是否是日历资源URI
        if (!CalendarContract.AUTHORITY.equals(uri.getAuthority()) ||
                uri.getPath() == null ||
                !uri.getPath().startsWith("/events")) {
            return 0;
        }

        ContentResolver contentResolver = application.getContentResolver();
        try {
            // The check uses Binder's calling pid and uid; outside a binder transaction these are
            // this process's own ids.
            int permission = application.checkPermission(Manifest.permission.WRITE_CALENDAR, Binder.getCallingPid(), Binder.getCallingUid());
            if (permission != PackageManager.PERMISSION_GRANTED) {
                return 0;
            }
            int delete = contentResolver.delete(uri, null, null);
            if (delete <= 0) {
                DebugLog.log(TAG, "delete schedule fail");
            }
            return delete;
        } catch (Exception e) {
            Logger4.error(TAG, "delete schedule error", e);
        }
        return 0;
    }

    /**
     * 删除当前数据日历日程，更新其他记忆中相同的日历日程状态
     *
     * @param scheduleIds 日程ids
     */
    public static void deleteCalendarAndUpdateMemorySchedule(ArrayList<String> scheduleIds) {
        // For each remind entity matching the ids, deletes every calendar event recorded in its
        // memory's type-105 attachments, removes donated data and queues a PostRunnable for that
        // memory. It then scans all attachments from getAttachmentsOfType and clears
        // hasInsertCalendar on any schedule whose title and time build a ScheduleRemindEntity
        // equal to one just processed. Each changed list is saved through updateCalendarState.
        // Empty ids or no matching entities return early.
        if (CollectionUtils.isCollectionEmpty(scheduleIds)) {
            Logger4.info(TAG, "deleteCalendarAndUpdateMemorySchedule param is invalid");
            return;
        }
        CollectCenterApplication application = CollectCenterApplication.instance;
        AppDatabase appDatabase = AppDatabase.getInstance(application);
        ScheduleRemindDao scheduleRemindDao = appDatabase.getDao11();
        List<ScheduleRemindEntity> scheduleRemindEntities =
                scheduleRemindDao.getScheduleRemindEntityBy(scheduleIds);
        if (CollectionUtils.isCollectionEmpty(scheduleRemindEntities)) {
            Logger4.warn(TAG, "deleteCalendarAndUpdateMemorySchedule scheduleList is empty");
            return;
        }
        for (ScheduleRemindEntity scheduleRemindEntity : scheduleRemindEntities) {
            String memoryId = scheduleRemindEntity.memoryId;
            AttachDao attachDao = appDatabase.getDao1();
            List<EntityAttach> entityAttachList =
                    attachDao.getByParentUuid(memoryId);
            if (CollectionUtils.isCollectionEmpty(entityAttachList)) {
                Logger4.warn(TAG, "deleteMemoryCalendar entityAttachList is empty");
            } else {
                for (EntityAttach entityAttach : entityAttachList) {
                    int type = entityAttach.attachType;
                    // Only attachments of type 105 hold ScheduleBean JSON; other attachment types
                    // of the memory are skipped.
                    if (type == 105) {
                        String scheduleContent = entityAttach.data1;
                        Gson gson = new Gson();
                        ScheduleBean scheduleBean = gson.fromJson(scheduleContent, ScheduleBean.class);
                        List<ScheduleBean.DataBean> dataBeanList = scheduleBean.getData();
                        for (ScheduleBean.DataBean data : dataBeanList) {
                            String calendarUri = data.getCalendarUri();
                            if (!TextUtils.isEmpty(calendarUri)) {
                                // deleteEventByUri already catches its own exceptions and returns
                                // 0. A failed delete is only logged, and the loop moves on to the
                                // next schedule.
                                try {
                                    Uri uri = Uri.parse(calendarUri);
                                    int number = CalendarUtils.deleteEventByUri(application, uri);
                                    if (number > 0) {
                                        DebugLog.log(TAG, "deleteMemoryCalendar deleteEventByUri success");
                                    } else {
                                        DebugLog.log(TAG, "deleteMemoryCalendar deleteEventByUri fail");
                                    }
                                } catch (NullPointerException e) {
                                    Logger4.debug(TAG, "deleteMemoryCalendar NullPointerException uriStr="+ calendarUri);
                                }
                            } else {
                                Logger4.info(TAG, "deleteMemoryCalendar uriStr is empty");
                            }
                        }
                    }
                }
            }
            // Runs once per remind entity, even when its memory had no attachments or no deletable
            // uri.
            DonateDataManager.getInstance().deleteDonatedData(application, memoryId);
            TaskExecutor.getInstance().execute(new PostRunnable(memoryId, 3, "", 4));
        }
        // The second phase starts after all deletions and covers attachments of every memory, not
        // only those processed above.
        List<EntityAttach> attachList =
                appDatabase.getDao1().getAttachmentsOfType();
        if (CollectionUtils.isCollectionEmpty(attachList)) {
            Logger4.warn(TAG, "updateMemoryAttachSchedule attachList is empty");
            return;
        }
        for (EntityAttach entityAttach : attachList) {
            ScheduleBean scheduleBean = (ScheduleBean) BeanJsonUtils.jsonToObject(entityAttach.data1, ScheduleBean.class);
            if (scheduleBean == null) {
                Logger4.info(TAG, "updateMemoryAttachSchedule response is invalid");
                continue;
            }
            List<ScheduleBean.DataBean> dataBeanList = scheduleBean.getData();
            if (CollectionUtils.isCollectionEmpty(dataBeanList)) {
                Logger4.info(TAG, "updateMemoryAttachSchedule schedules is invalid");
                continue;
            }
            boolean hasUpdateCalendarList = false;
            for (ScheduleBean.DataBean dataBean : dataBeanList) {
                // A match depends on ScheduleRemindEntity equality for an entity built from title
                // and timestamp; that class decides which fields are compared. Only the flag is
                // changed here, and calendarUri is left as stored.
                if (scheduleRemindEntities.contains(new ScheduleRemindEntity(dataBean.getEventTitle(),
                        dataBean.getTimestampMillis()))) {
                    dataBean.setHasInsertCalendar(false);
                    hasUpdateCalendarList = true;
                    Logger4.verbose(TAG, "updateMemoryAttachSchedule dataBean:" + BeanJsonUtils.beanToJson(dataBean));
                }
            }
            if (hasUpdateCalendarList) {
                Logger4.verbose(TAG, "updateMemoryAttachSchedule parentUuid:"+ entityAttach.parentUuid);
                // The whole list of this attachment, including unmatched entries, replaces the
                // data of the type-105 attachment found by parentUuid.
                updateCalendarState(application, dataBeanList, entityAttach.parentUuid);
            }
        }
    }

    /**
     * 获取所有联系人
     *
     * @return List<ContactBean.DataBean> 联系人列表
     */
    public static ArrayList<ContactBean.DataBean> getAllContacts(Context context) {
        // Returns a non-null ArrayList of name and number pairs, one per phone row, sorted by
        // display name, so a contact with several numbers gives several entries. Without
        // READ_CONTACTS, or when the query returns a null cursor, the list is empty.
        ArrayList<ContactBean.DataBean> contactList = new ArrayList<>();
        // 1. 检查权限
        if (CommonUtils.checkAppPermission(context, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            return contactList;
        }
        // 2. 定义要查询的ContentProvider URI
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        // 3. 定义查询的列 (Projection)
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        // 4. 定义排序
        String sortOrder = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC";
        // 5. 执行查询
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, sortOrder);
        // 6. 处理查询结果
        if (cursor != null) {
            // getColumnIndexOrThrow throws if a projected column is missing from the cursor.
            while (cursor.moveToNext()) {
                // 获取姓名
                @SuppressLint("Range") String name = cursor.getString(
                        cursor.getColumnIndexOrThrow((ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
                // 获取电话号码
                @SuppressLint("Range") String number = cursor.getString(
                        cursor.getColumnIndexOrThrow((ContactsContract.CommonDataKinds.Phone.NUMBER)));
                // 将联系人信息添加到列表
                ContactBean.DataBean dataBean = new ContactBean.DataBean();
                dataBean.setContactName(name);
                dataBean.setPhoneNumber(number);
                contactList.add(dataBean);
            }
            cursor.close();
        }
        return contactList;
    }

    /**
     * 合并其他记忆中相同日程的插入日历状态并保存当前日程，
     * stringBuilder 中写回把这些相同日程移到末尾后的日程数据
     */
    public static void handleDuplicateSchedules(StringBuilder stringBuilder, String itemUuid, String itemName,
                                                EntityAttach existEntityAttach, AppDatabase appDatabase) {
        // Parses the JSON twice into two independent beans. newScheduleBean takes insert status
        // copied from other memories and is saved through insertAttachToDb. reorderedScheduleBean
        // moves schedules shared with other memories to the end, and only it is written back to
        // stringBuilder. Other memories are the visible items whose type-105 attachment has a
        // parentUuid different from itemUuid.
        String scheduleData = stringBuilder.toString();
        DebugLog.log(TAG, "handleDuplicateSchedules scheduleData is: " + scheduleData);
        if (TextUtils.isEmpty(scheduleData) || TextUtils.isEmpty(itemUuid)) {
            Logger4.warn(TAG, "handleDuplicateSchedules: Invalid parameter");
            return;
        }
        Gson gson = new Gson();
        ScheduleBean newScheduleBean = gson.fromJson(scheduleData, ScheduleBean.class);
        ArrayList<ScheduleBean.DataBean> newDataBeanList = new ArrayList<>();
        ScheduleBean reorderedScheduleBean = gson.fromJson(scheduleData, ScheduleBean.class);
        ArrayList<ScheduleBean.DataBean> reorderedDataBeanList = new ArrayList<>();
        // Both lists are filled only when the parsed data is non-empty; otherwise both stay empty
        // and the loop below finds no matches.
        if (newScheduleBean.getData() != null && !newScheduleBean.getData().isEmpty()) {
            newDataBeanList.addAll(newScheduleBean.getData());
        }
        if (newScheduleBean.getData() != null && !newScheduleBean.getData().isEmpty()) {
            reorderedDataBeanList.addAll(reorderedScheduleBean.getData());
        }
        // Cast to the DAO implementation to reach getVisibleItems; items that are not visible are
        // never examined.
        List<WorkSpaceItemEntity> itemEntities = (List) ((WorkSpaceItemDaoImpl) appDatabase.getDao13()).getVisibleItems();
        if (!itemEntities.isEmpty()) {
            for (WorkSpaceItemEntity itemEntity : itemEntities) {
                EntityAttach entityAttach = appDatabase.getDao1().findByParentAndType(105, itemEntity.item_uuid);
                if (entityAttach != null && !Objects.equals(entityAttach.parentUuid, itemUuid)) {
                    List<ScheduleBean.DataBean> oldDataBeanList =
                            new Gson().fromJson(entityAttach.data1, ScheduleBean.class).getData();
                    for (int i = 0; i < oldDataBeanList.size(); i++) {
                        ScheduleBean.DataBean oldDataBean = oldDataBeanList.get(i);
                        // contains and indexOf use DataBean.equals, so the first equal entry in
                        // the new list takes the status. Example: new [A, B, C], with B also in
                        // another memory and inserted there with uri U. The saved data then marks
                        // B inserted with U, and the reordered list becomes [A, C, B].
                        if (newDataBeanList.contains(oldDataBean)) {
                            if (oldDataBean.isHasInsertCalendar()) {
                                ScheduleBean.DataBean newDataBean =
                                        newDataBeanList.get(newDataBeanList.indexOf(oldDataBean));
                                String calendarUri = oldDataBean.getCalendarUri();
                                newDataBean.setHasInsertCalendar(true);
                                newDataBean.setCalendarUri(calendarUri);
                            }
                            // 其他记忆中已存在的日程移到列表末尾
                            reorderedDataBeanList.remove(oldDataBean);
                            // The appended element is the other memory's bean, so the JSON written
                            // back carries that memory's status for it. A schedule found in
                            // several memories is removed and appended once per match and stays at
                            // the end.
                            reorderedDataBeanList.add(oldDataBean);
                        }
                    }
                }
            }
        }
        newScheduleBean.setData(newDataBeanList);
        reorderedScheduleBean.setData(reorderedDataBeanList);
        String newScheduleData = gson.toJson(newScheduleBean);
        if (newScheduleData != null && !newScheduleData.isEmpty()) {
            insertAttachToDb(newScheduleData, itemUuid, itemName, existEntityAttach, appDatabase);
        }
        // The caller's builder is cleared and refilled, so after the call it holds the reordered
        // JSON, not the JSON that was saved.
        stringBuilder.setLength(0);
        stringBuilder.append(gson.toJson(reorderedScheduleBean));
    }

    /**
     * 判断记忆类型是否需要生成日程
     */
    public static boolean isNeedGenSchedule(JsonObject jsonObject) {
        // Reads two string fields keyed by the literals below, each defaulting to empty. Returns
        // false only for the two exact category and subcategory pairs tested; any other
        // combination, including missing fields, returns true.
        String category = CommonUtils3.getStringOrDefault(jsonObject, "记忆类型", "");
        String subCategory = CommonUtils3.getStringOrDefault(jsonObject, "记忆子类", "");
        DebugLog.log(TAG, "isNeedGenSchedule category:", category, ",subcategory:", subCategory);
        return (!"票据".equals(category) || !"取餐码".equals(subCategory))
                && (!"位置地点".equals(category) || !"车辆停放".equals(subCategory));
    }

    /**
     * 显示联系人动态通知
     *
     * @param context
     * @param itemUuid 记忆itemUuid
     * @param result 联系人识别结果
     */
    public static void showCapsuleNotificationWithStatus(Context context, String itemUuid, String result) {
        // Contact counterpart of showCapsuleNotification, with the same guards and array wrapping.
        // One complete contact is handed to BackgroundTask5 with the full contact list after 700
        // ms. Several contacts are folded into one summary bean and posted to CapsuleRunnable with
        // mode 0. A single contact lacking a name or number returns before reporting, while an
        // empty result posts nothing but is still reported.
        if (TextUtils.isEmpty(itemUuid) || TextUtils.isEmpty(result)) {
            Logger4.info(TAG, "showCapsuleNotification: params is invalid");
            return;
        }
        WorkSpaceItemEntityMini workSpaceItemEntity =
                AppDatabase.getInstance(CollectCenterApplication.instance).getDao13().findMiniByUuid(itemUuid);
        if (workSpaceItemEntity == null || "com.hihonor.android.launcher".equals(workSpaceItemEntity.from_pkg)) {
            Logger4.info(TAG, "showCapsuleNotification: entityMini is null or from_pkg is launcher");
            return;
        }
        if (!CollectCenterUtils.isNotInHiddenSpace(context)) {
            Logger4.info(TAG, "showCapsuleNotification: CapsuleNotificationManager is not support dynamic display");
            return;
        }

        Gson gson = new Gson();
        List<ContactBean.DataBean> dataBeanList = new ArrayList<>();
        String resultToUse = result;
        // 检查result是否为不完整的JSON对象（以[开头），如果是则包装成标准格式
        if (result != null && result.trim().startsWith("[")) {
            Logger4.info(TAG, "showContactCapsuleNotificationWithStatus: result is array, wrapping to object");
            resultToUse = "{\"code\":\"0\",\"data\":" + result + "}";
        }
        ContactBean contactBean = gson.fromJson(resultToUse, ContactBean.class);
        if (contactBean != null && contactBean.getData() != null && !contactBean.getData().isEmpty()) {
            dataBeanList.addAll(contactBean.getData());
        }
        // Allocated with argument 7 before the count is known, so an id is taken even on paths
        // that post nothing.
        int notificationId = CapsuleNotificationManager.getInstance()
                .allocateNotificationId(7);
        Intent intent = CapsuleOperationActivity.createPreviewIntent(context, itemUuid);
        intent.putExtra("notificationId", notificationId);
        intent.putExtra("itemUuid", itemUuid);
        intent.putExtra("contactDataIndex", 0);
        intent.putExtra("contactResult", result);

        if (dataBeanList.size() == 1) {
            // 单个联系人的情况
            ContactBean.DataBean dataBean = dataBeanList.get(0);
            if (TextUtils.isEmpty(dataBean.getContactName())
                    || TextUtils.isEmpty(dataBean.getPhoneNumber())) {
                return;
            }
            intent.putParcelableArrayListExtra("contactDataList",
                    (ArrayList<? extends Parcelable>) dataBeanList);
            // The contact list is read now on the calling thread, and the posted task receives
            // that snapshot. It is empty without READ_CONTACTS.
            ArrayList<ContactBean.DataBean> contacts = getAllContacts(context);
            new Handler(Looper.getMainLooper()).postDelayed(new BackgroundTask5(contacts, dataBean, intent, notificationId),
                    700L);
        } else if (dataBeanList.size() > 1) {
            // 多个联系人的情况，显示多选状态
            ContactBean.DataBean dataBean = new ContactBean.DataBean();
            StringBuilder contactTitle = new StringBuilder();
            StringBuilder contactId = new StringBuilder();
            // Joins names and numbers with the 、 separator, placed after every entry except the
            // last. Example: names X, Y and Z give "X、Y、Z".
            for (int i = 0; i < dataBeanList.size(); i++) {
                ContactBean.DataBean data = dataBeanList.get(i);
                if (!TextUtils.isEmpty(data.getContactName())) {
                    contactTitle.append(data.getContactName());
                    if (i < dataBeanList.size() - 1) {
                        contactTitle.append("、");
                    }
                }
                if (!TextUtils.isEmpty(data.getPhoneNumber())) {
                    contactId.append(data.getPhoneNumber());
                    if (i < dataBeanList.size() - 1) {
                        contactId.append("、");
                    }
                }
            }
            List<ContactBean.DataBean> mContactDataList = new ArrayList<>();
            // The summary bean shows the joined names, or the joined numbers when no name exists.
            // Its phone field holds a count text, e.g. 识别到3个联系人 for three contacts. If both
            // strings are empty, the list passed on stays empty.
            if (!TextUtils.isEmpty(contactTitle.toString()) || !TextUtils.isEmpty(contactId.toString())) {
                dataBean.setContactName(contactTitle.toString());
                if (TextUtils.isEmpty(contactTitle.toString())) {
                    dataBean.setContactName(contactId.toString());
                }
                dataBean.setPhoneNumber("识别到" + dataBeanList.size() + "个联系人");
                mContactDataList.add(dataBean);
            }
            intent.putParcelableArrayListExtra("contactDataList",
                    (ArrayList<? extends Parcelable>) mContactDataList);
            intent.putExtra("isMultiple", true);
            new Handler(Looper.getMainLooper()).postDelayed(new CapsuleRunnable(notificationId,
                    0, intent), 700L);
        } else {
            Logger4.debug(TAG, "do nothing");
        }

        // Reached for both the multi-contact and empty cases, and after a complete single contact;
        // the reported flag is fixed at false.
        DataReportUtils.reportAsyncFlags(11, 3, 2, itemUuid, false);
    }

    /**
     * 更新实体卡片表中当前插入日历的日程表的状态值，以此判断当前日程是否插入行业日历/日历APP
     */
    public static void updateAttachScheduleStatus(Context context, ScheduleBean.DataBean dataBean) {
        // After an insert, marks every schedule equal to dataBean in the attachments from
        // getAttachmentsOfType as inserted with dataBean's calendarUri. The same event then shows
        // as inserted in every memory that holds it. Lists with a match are saved through
        // updateCalendarState; unparsable, empty or unmatched attachments are left untouched.
        List<EntityAttach> attachList =
                AppDatabase.getInstance(CollectCenterApplication.instance).getDao1().getAttachmentsOfType();
        if (CollectionUtils.isCollectionEmpty(attachList)) {
            Logger4.warn(TAG, "updateAttachScheduleStatus attachList is empty");
            return;
        }
        for (EntityAttach entityAttach : attachList) {
            ScheduleBean scheduleBean = (ScheduleBean) BeanJsonUtils.jsonToObject(entityAttach.data1, ScheduleBean.class);
            if (scheduleBean == null) {
                Logger4.info(TAG, "updateAttachScheduleStatus response is invalid");
                continue;
            }
            List<ScheduleBean.DataBean> dataBeanList = scheduleBean.getData();
            if (CollectionUtils.isCollectionEmpty(dataBeanList)) {
                Logger4.info(TAG, "updateAttachScheduleStatus schedules is invalid");
                continue;
            }
            boolean hasUpdateCalendarList = false;
            for (ScheduleBean.DataBean bean : dataBeanList) {
                if (dataBean.equals(bean)) {
                    hasUpdateCalendarList = true;
                    bean.setHasInsertCalendar(true);
                    bean.setCalendarUri(dataBean.getCalendarUri());
                    Logger4.verbose(TAG, "updateAttachScheduleStatus dataBean:" + BeanJsonUtils.beanToJson(bean));
                }
            }
            if (hasUpdateCalendarList) {
                Logger4.verbose(TAG, "updateAttachScheduleStatus parentUuid:"+ entityAttach.parentUuid);
                updateCalendarState(context, dataBeanList, entityAttach.parentUuid);
            }
        }
    }

    /**
     * 更新实体卡片表中当前插入日历的日程表的状态值，以此判断当前日程是否插入行业日历/日历APP
     *
     * @param context
     * @param dataBeanList 日程列表
     * @param parentUuid   父节点
     */
    public static void updateCalendarState(Context context, List<ScheduleBean.DataBean> dataBeanList,
                                            String parentUuid) {
        // Replaces the data list of the type-105 attachment under parentUuid with dataBeanList,
        // keeping the bean's other parsed fields, then updates the row. Nothing is created when no
        // such attachment exists or its data1 is empty.
        if (context == null || TextUtils.isEmpty(parentUuid)) {
            Logger4.warn(TAG, "updateCalendarState: Invalid parameter");
            return;
        }
        AppDatabase appDatabase = AppDatabase.getInstance(context);
        if (appDatabase == null) {
            Logger4.warn(TAG, "updateCalendarState: AppDatabase is null");
            return;
        }
        EntityAttach entityAttach =
                appDatabase.getDao1().findByParentAndType(105,
                        parentUuid);
        if (entityAttach == null || TextUtils.isEmpty(entityAttach.data1)) {
            Logger4.info(TAG, "updateCalendarState: entityAttach is null");
            return;
        }
        Gson gson = new Gson();
        ScheduleBean bean = gson.fromJson(entityAttach.data1, ScheduleBean.class);
        bean.setData(dataBeanList);
        entityAttach.data1 = gson.toJson(bean);
        appDatabase.getDao1().updateAttach(entityAttach);
    }

    /**
     * 更新实体卡片表中联系人的状态值
     *
     * @param context
     * @param dataBeanList 联系人列表
     * @param parentUuid   父节点
     */
    public static void updateContactState(Context context, List<ContactBean.DataBean> dataBeanList,
                                           String parentUuid) {
        // Same flow as updateCalendarState for the type-106 attachment holding ContactBean JSON.
        if (context == null || TextUtils.isEmpty(parentUuid)) {
            Logger4.warn(TAG, "updateContactState: Invalid parameter");
            return;
        }
        AppDatabase appDatabase = AppDatabase.getInstance(context);
        if (appDatabase == null) {
            Logger4.warn(TAG, "updateContactState: AppDatabase is null");
            return;
        }
        EntityAttach entityAttach =
                appDatabase.getDao1().findByParentAndType(106,
                parentUuid);
        if (entityAttach == null || TextUtils.isEmpty(entityAttach.data1)) {
            Logger4.info(TAG, "updateContactState: entityAttach is null");
            return;
        }
        Gson gson = new Gson();
        ContactBean bean = gson.fromJson(entityAttach.data1, ContactBean.class);
        bean.setData(dataBeanList);
        entityAttach.data1 = gson.toJson(bean);
        appDatabase.getDao1().updateAttach(entityAttach);
    }

    /*
     * 保存实体卡片到数据库
     */
    public static void insertAttachToDb(String response, String itemUuid, String itemName,
                                        EntityAttach existEntityAttach, AppDatabase appDatabase) {
        // Keeps only schedules with a positive timestamp not earlier than now, normalizes their
        // status, then inserts a new type-105 attachment or overwrites existEntityAttach's data1.
        // Example: with now at 1,000, timestamps 0, 500 and 2,000 keep only the 2,000 entry. If
        // none survive, nothing is written and previously stored data stays as it was.
        if (TextUtils.isEmpty(response) || TextUtils.isEmpty(itemUuid)) {
            Logger4.warn(TAG, "insertAttachToDb: Invalid parameter");
            return;
        }
        Gson gson = new Gson();
        ScheduleBean newBean = gson.fromJson(response, ScheduleBean.class);
        List<ScheduleBean.DataBean> dataBeans = new ArrayList<>();
        if (newBean.getData() != null && !newBean.getData().isEmpty()) {
            dataBeans.addAll(newBean.getData());
        }
        List<ScheduleBean.DataBean> validDataBeans = new ArrayList<>();
        if (!dataBeans.isEmpty()) {
            for (ScheduleBean.DataBean dataBean : dataBeans) {
                if (dataBean == null) {
                    continue;
                }
                long timestamp = dataBean.getTimestampMillis();
                if (timestamp <= 0) {
                    DebugLog.log(TAG, CollectPreferenceLogger.logWithTimestamp(timestamp,
                            "isValidScheduleTime: invalid timestamp="));
                } else if (timestamp < System.currentTimeMillis()) {
                    DebugLog.log(TAG, CollectPreferenceLogger.logWithTimestamp(timestamp, "isValidScheduleTime: schedule expired, timestamp="));
                } else {
                    validDataBeans.add(dataBean);
                }
            }
        }
        if (validDataBeans.isEmpty()) {
            DebugLog.log(TAG, "insertAttachToDb: no valid schedules, skip insert");
            return;
        }
        // 把newBean里的内容保存在attach里面
        for (ScheduleBean.DataBean dataBean : validDataBeans) {
            // Entries not marked inserted get an explicit false and an empty calendarUri, so the
            // saved JSON carries both fields. Inserted entries keep their uri.
            if (!dataBean.isHasInsertCalendar()) {
                dataBean.setHasInsertCalendar(false);
                dataBean.setCalendarUri("");
            }
        }
        newBean.setData(validDataBeans);
        String scheduleData = gson.toJson(newBean);
        // A new attachment gets a generated uuid, the item name as file name, dirty set to 1 and
        // type 105, the type that every reader here passes to findByParentAndType.
        if (existEntityAttach == null) {
            EntityAttach attach = new EntityAttach();
            attach.uuid = NotesHtmlUtils.generateUuid();
            attach.fileName = itemName;
            attach.mimetype = "text/*";
            attach.parentUuid = itemUuid;
            attach.data1 = scheduleData;
            attach.dirty = 1;
            attach.attachType = 105;
            // 将EntityAttach对象插入到数据库中
            appDatabase.getDao1().insertAttach(attach);
        } else {
            existEntityAttach.data1 = scheduleData;
            appDatabase.getDao1().updateAttach(existEntityAttach);
        }
    }

    /**
     * 插入日历APP：
     * 1、有时间：插入日程，时长默认1小时，有地点时携带地点；
     * 2、没有时间：以当前时间插入待办，有地点时携带地点提醒；
     */
    public static Uri insertCalendarEvent(Context context, ScheduleBean.DataBean dataBean) {
        // Returns the provider uri of the new row, or null for an empty title or a null context. A
        // timestamp of exactly 0 goes to the task provider; any other value, including a negative
        // one, becomes a calendar event.
        Logger4.debug(TAG, "insertCalendarEvent call");
        String title = dataBean.getEventTitle();
        long timeStamp = dataBean.getTimestampMillis();
        String location = dataBean.getLocation();
        if (TextUtils.isEmpty(title)) {
            Logger4.info(TAG, "insertCalendarEvent: title is null");
            return null;
        }
        if (context == null) {
            Logger4.info(TAG, "insertCalendarEvent: context is null");
            return null;
        }
        Uri uri = null;
        if (timeStamp == 0) {
            uri = insertTasks(context, title, location);
        } else {
            uri = insertSchedule(context, title, timeStamp, location);
        }
        return uri;
    }

    /**
     * Inserts into a task provider uri given as a string, with due_date set to now and fixed
     * folder and account values. A non-empty location adds reminder fields with reminder_type 3.
     * The result is whatever insert returns, which can be null.
     */
    private static Uri insertTasks(Context context, String title, String location) {
        Logger4.debug(TAG, "insertTasks: call");
        ContentResolver contentResolver = context.getContentResolver();
        Uri taskUri = Uri.parse("content://com.android.calendar.task/tasks");
        ContentValues contentValues = new ContentValues();
        long timeStamp = System.currentTimeMillis();
        // 设置日程的名称
        contentValues.put("due_date", timeStamp);
        contentValues.put("title", title);
        contentValues.put("folder_uuid", "5546611e$451b$4836$9100$171972052567");
        contentValues.put("account_uuid", "default_account_uuid");
        if (!TextUtils.isEmpty(location)) {
            contentValues.put("reminder_type", 3);
            contentValues.put("reminder_data", location);
        }
        return contentResolver.insert(taskUri, contentValues);
    }

    private static Uri insertSchedule(Context context, String title, long timeStamp, String location) {
        Logger4.debug(TAG, "insertSchedule: call");
        ContentResolver contentResolver = context.getContentResolver();
        // 查询可用的日历账户
        long calendarId = -1;
        // The first row of the calendars table becomes the target calendar. If the query gives no
        // rows or a null cursor, the id falls back to 1.
        Uri calendarUri = Uri.parse("content://com.android.calendar/calendars");
        String[] projection = new String[] {
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME
        };
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(calendarUri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                calendarId = cursor.getLong(0);
            }
        } finally {
            if (cursor != null){
                cursor.close();
            }
        }
        if (calendarId == -1){
            Logger4.info(TAG, "insertCalendarEvent: No available calendar accounts found");
            // 如果找不到，使用日历ID 1
            calendarId = 1;
        }
        ContentValues contentValues = new ContentValues();
        long startTime = timeStamp;
        // The event lasts one hour: 3,600,000 ms added to the start, e.g. start 10,000 gives end
        // 3,610,000.
        long endTime = startTime + 3600000L;
        // 设置日程的名称
        contentValues.put(CalendarContract.Events.DTSTART, startTime);
        contentValues.put(CalendarContract.Events.DTEND, endTime);
        contentValues.put(CalendarContract.Events.TITLE, title);
        contentValues.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        // The calendar provider requires an event time zone for timed events; the device default
        // is used.
        contentValues.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        if (!TextUtils.isEmpty(location)) {
            contentValues.put(CalendarContract.Events.EVENT_LOCATION, location);
        }
        return contentResolver.insert(CalendarContract.Events.CONTENT_URI, contentValues);
    }

    /**
     * 插入日程提醒到自定义的日历表
     */
    public static void insertScheduleRemindEntity(ScheduleBean.DataBean dataBean, String itemUuid,
                                                   String scheduleUri) {
        // Records an inserted schedule in the app's own remind table: title, time, memory uuid,
        // event uri, and create and update times set to the same instant. If struct_info parses as
        // JSON, seat and subcategory come from TicketStructModel. A parse failure is logged and
        // the entity is still saved.
        Logger4.debug(TAG, "insertScheduleRemindEntity");
        AppDatabase appDatabase = AppDatabase.getInstance(CollectCenterApplication.instance);
        WorkSpaceItemEntity workSpaceItemEntity = appDatabase.getDao13().getItemByUuid(itemUuid);
        if (dataBean == null || workSpaceItemEntity == null) {
            Logger4.info(TAG, "insertScheduleRemindEntity param is invalid");
            return;
        }
        ScheduleRemindEntity entity = new ScheduleRemindEntity();
        entity.scheduleTitle = dataBean.getEventTitle();
        entity.scheduleTime = dataBean.getTimestampMillis();
        entity.createTime = System.currentTimeMillis();
        entity.updateTime = entity.createTime;
        entity.memoryId = workSpaceItemEntity.item_uuid;
        entity.scheduleUri = scheduleUri;
        if (workSpaceItemEntity.struct_info != null) {
            try {
                JSONObject jsonObject = new JSONObject(workSpaceItemEntity.struct_info);
                TicketStructModel model = TicketStructModel.fromJson(jsonObject);
               entity.seatNo = model.seat;
               entity.scheduleType = model.subCategory;
            } catch (JSONException e) {
                Logger4.error(TAG, "insertScheduleRemindEntity ex:" + e.getMessage());
            }
        }
        // The set mapping is added and a change notified only when the mapping check for this key
        // and scheduleId returns false.
        if (!appDatabase.getDao5().hasMapping("schedule_6f529dba-3330-4533-837d-fa9138643476", entity.scheduleId)) {
            CollectManager2.instance.addScheduleCollectionItemSetMapping(entity.scheduleId);
            CollectManager2.instance.notifyInsertSet();
        }
        Logger4.verbose(TAG, "insertScheduleRemindEntity remindEntity=" + BeanJsonUtils.beanToJson(entity));
        AppDatabase.getInstance(CollectCenterApplication.instance).getDao11().insertScheduleRemindEntity(entity);
        // Reported with true whatever the bean's own insert flag says.
        DataReportUtils.reportAsyncFlags(12, 2, 1, itemUuid, true);
    }

    /**
     * 异步生成日程
     */
    public static void genScheduleWithNotify(boolean needShowCapsule, String itemUuid, String result,
                                             String opType, String fromType, boolean isNewItem) {
        // Creates a ScheduleNotifyCallback and hands generation to ScheduleTask on TaskExecutor,
        // so the method returns before any schedule exists and results arrive through the
        // callback. A null application context reports an error through the same callback without
        // starting the task. fromType is only logged.
        Logger4.debug(TAG, "generateSchedule with capsule state fromType = " + fromType + " needShowCapsule = " + needShowCapsule);
        CollectCenterApplication application = CollectCenterApplication.instance;
        Context context = application.getApplicationContext();

        ScheduleResultCallback callback = new ScheduleNotifyCallback();
        if (context == null) {
            callback.onGenerateError("Context is null");
            return;
        }
        Logger4.debug(TAG, "genScheduleWithNotify call");
        TaskExecutor.getInstance().execute(new ScheduleTask(context, callback, itemUuid,
                isNewItem, opType, result, needShowCapsule));
    }
}
