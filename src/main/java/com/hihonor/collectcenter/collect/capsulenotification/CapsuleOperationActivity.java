/*
 * Routes taps on capsule notifications to their actions through a trampoline activity. The static
 * builders wrap a target Intent under "extra_intent" with an action string, and onCreate
 * dispatches on that action to preview an item, view or add schedules, add a contact, start
 * navigation or open a calendar event. Schedule and contact data arrive as JSON, are checked and
 * then parked in the public fields, because a runtime permission request may end this pass and
 * onRequestPermissionsResult must continue from those fields. Batch inserts are spread out on the
 * main looper at 600 ms steps by list position.
 */
package com.hihonor.collectcenter.collect.capsulenotification;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.fileprovider.ContactObserver;
import com.hihonor.collectcenter.magicservice.bean.ContactBean;
import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;
import com.hihonor.collectcenter.utils.CalendarPermissionNoticeDialog;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.preview.PreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AppUtils2;
import unnamed.AppUtils3;
import unnamed.CalendarUtils;
import unnamed.CapsuleActionRunnable;
import unnamed.CapsuleNotificationManager;
import unnamed.CollectCenterUtils;
import unnamed.CopyTextTask;
import unnamed.DataReportUtils;
import unnamed.DebugLog;
import unnamed.JumpUtils;
import unnamed.Logger4;
import unnamed.MessageFormats;
import unnamed.NoteRecord;
import unnamed.PostRunnable;
import unnamed.ReportHelper;
import unnamed.BatchInsertNoticeCallback;
import unnamed.TaskExecutor;

public class CapsuleOperationActivity extends Activity {
    /**
     * Serves two roles: the first request code for preview PendingIntents, and the "capsule kept"
     * flag passed to PostRunnable.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Shared across all instances and threads; getAndIncrement hands out 0, 1, 2 and so on, so
     * concurrent callers never get the same request code.
     */
    private static final AtomicInteger previewRequestCode = new AtomicInteger(DEFAULT_FLAG);

    /**
     * The fields from here through notificationId carry the chosen schedule or contact, its item
     * uuid and its capsule id from a button handler to the permission callback and to the
     * runnables, which are given only this activity.
     */
    public ArrayList<ScheduleBean.DataBean> scheduleList = new ArrayList<>();
    public ScheduleBean.DataBean scheduleItem;
    public ArrayList<ContactBean.DataBean> contactList = new ArrayList<>();
    public ContactBean.DataBean contactItem;
    public String itemUuid;
    public int notificationId;
    /**
     * Base delay multiplied by the list index in batchInsertEventsWithoutCheck; the item at index
     * 3 is posted 1800 ms after the loop.
     */
    public final Long insertIntervalMillis = 600L;

    //间隔 600ms
    public boolean batchInsertPending = false;
    /**
     * Set to this in onCreate; it is the context handed to the notice dialog and to the navigation
     * JumpUtils.
     */
    public CapsuleOperationActivity currentActivity;

    /**
     * Created only when READ_CONTACTS is held, watching Contacts.CONTENT_URI and its descendants;
     * its callback compares each reported contact with contactItem.
     */
    public ContactObserver contactObserver;


    /**
     * Builds the PreviewActivity intent for one workspace item known only by its uuid; a null or
     * empty uuid falls back to the full-screen window intent. The single entity has only item_uuid
     * set, is_from_capsule_operation is true, and NEW_TASK lets it start from a non-activity
     * context.
     */
    public static Intent createPreviewIntent(Context context, String item_uuid) {
        if (TextUtils.isEmpty(item_uuid)) {
            return createFullScreenIntent();
        }
        WorkSpaceItemEntity workSpaceItemEntity = new WorkSpaceItemEntity();
        workSpaceItemEntity.item_uuid = item_uuid;
        Logger4.info("NotificationOperationActivity", "uuid = " + item_uuid);
        ArrayList<WorkSpaceItemEntity> arrayList = new ArrayList<>();
        arrayList.add(workSpaceItemEntity);
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putParcelableArrayListExtra("click_list_data", arrayList);
        intent.putExtra("is_from_capsule_operation", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Wraps the target in an intent back to this activity with action "action.preview", so a tap
     * runs onCreate's preview branch before the target starts; a null target becomes the
     * full-screen intent.
     */
    public static PendingIntent createPreviewPendingIntent(Intent intent) {
        if (intent == null) {
            intent = createFullScreenIntent();
        }
        Intent innerIntent = new Intent(CollectCenterApplication.baseInstance,
                CapsuleOperationActivity.class);
        innerIntent.setAction("action.preview");
        innerIntent.putExtra("extra_intent", intent);
        // Every preview PendingIntent gets its own request code, so each keeps its own extras
        // even though the wrappers differ only in extras.
        return PendingIntent.getActivity(CollectCenterApplication.baseInstance,
                previewRequestCode.getAndIncrement(), innerIntent, PendingIntent.FLAG_IMMUTABLE
                        | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Same wrapping with action "action.view.schedule", but the caller supplies the request code;
     * reusing a code with FLAG_UPDATE_CURRENT replaces the extras of the earlier PendingIntent
     * that has that code.
     */
    public static PendingIntent createViewSchedulePendingIntent(int requestCode,
                                                                Intent intent) {
        Intent innerIntent = new Intent(CollectCenterApplication.baseInstance,
                CapsuleOperationActivity.class);
        innerIntent.setAction("action.view.schedule");
        innerIntent.putExtra("extra_intent", intent);
        return PendingIntent.getActivity(CollectCenterApplication.baseInstance,
                requestCode, innerIntent, PendingIntent.FLAG_IMMUTABLE
                        | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Starts the wrapped target; a missing wrapper or one without an explicit component is
     * replaced by the full-screen intent, so a preview tap always opens something.
     */
    private void onActionView(Intent intent) {
        Intent innerIntent = AppUtils3.safeGetParcelableExtra(intent, "extra_intent", Intent.class);
        if (innerIntent == null || innerIntent.getComponent() == null) {
            innerIntent = createFullScreenIntent();
        }
        CollectCenterUtils.startActivitySafely(this, innerIntent, false);
    }

    /**
     * Shared fallback target: FullScreenWindowActivity scrolled to its top, with CLEAR_TOP so an
     * existing instance is brought forward and what sat above it is cleared instead of a new copy
     * being stacked.
     */
    public static Intent createFullScreenIntent() {
        Intent fullIntent = new Intent(CollectCenterApplication.baseInstance,
                FullScreenWindowActivity.class);
        fullIntent.putExtra("is_scroll_to_full_window_top", true);
        fullIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        return fullIntent;
    }

    /**
     * Runs after a preview tap, but acts only when the wrapped intent carries statusName
     * "action.add.expressCode"; any other preview returns with no side effects.
     */
    private void removeExpressCodeNotification(Intent intent) {
        Intent innerIntent = AppUtils3.safeGetParcelableExtra(intent, "extra_intent", Intent.class);
        if (innerIntent == null) {
            return;
        }
        String statusName = AppUtils3.safeGetStringExtra(innerIntent, "statusName");
        if (!TextUtils.equals(statusName, "action.add.expressCode")) {
            return;
        }
        String expressTitle = AppUtils3.safeGetStringExtra(innerIntent, "expressTitle");
        String packageName = AppUtils3.safeGetStringExtra(innerIntent, "packageName");
        String platform = AppUtils3.safeGetStringExtra(innerIntent, "platform");
        // fetchCodeType is "1" when the title contains the fixed marker text and "0" otherwise;
        // durationMillis is the time since the manager's expressStartTime, e.g. a start of 10000
        // and a current time of 13500 give "3500".
        String fetchCodeType = expressTitle.contains("取件码") ? "1" : "0";
        String durationMillis = String.valueOf(System.currentTimeMillis() - CapsuleNotificationManager
                .getInstance().expressStartTime);
        // Reporting runs on the executor so the tap path does not wait for it;
        // NotificationCapsuleReceiver queues the same task with "1" where this passes "2".
        TaskExecutor.getInstance().execute(new CopyTextTask(packageName, platform, fetchCodeType, "2",
                durationMillis, 4));
        // -1 means the wrapped intent had no notificationId, and then no capsule is removed.
        int notificationId = AppUtils3.safeGetIntExtra(innerIntent, "notificationId", -1);
        if (notificationId != -1) {
            CapsuleNotificationManager.getInstance().removeCapsuleNotification(
                    notificationId);
        }
    }

    /**
     * Handles "action.add.contact" by decoding the contactResult JSON, picking the entry at
     * contactDataIndex and storing it with its uuid and capsule id in the fields. An empty list,
     * an index outside the list (the -1 default included), an empty uuid or a null entry ends the
     * activity at once.
     */
    private void onContactButtonClick(Intent intent) {
        Intent innerIntent = AppUtils3.safeGetParcelableExtra(intent, "extra_intent", Intent.class);
        if (innerIntent == null) {
            Logger4.info("NotificationOperationActivity", "innerIntent is null");
            CollectCenterUtils.finishSafely(this, "NotificationOperationActivity");
            return;
        }
        String contactResultStr = AppUtils3.safeGetStringExtra(innerIntent, "contactResult");
        Gson gson = new Gson();
        // Gson maps the contactResult JSON onto ContactBean; a null or empty data list leaves
        // contacts empty, which the next check rejects.
        ContactBean contactResultBean = gson.fromJson(contactResultStr, ContactBean.class);
        ArrayList<ContactBean.DataBean> contacts = new ArrayList<>();
        if (contactResultBean.getData() != null && !contactResultBean.getData().isEmpty()) {
            contacts.addAll(contactResultBean.getData());
        }
        int contactDataIndex = AppUtils3.safeGetIntExtra(innerIntent, "contactDataIndex", -1);
        String uuid = AppUtils3.safeGetStringExtra(innerIntent, "itemUuid");
        int notifyId = AppUtils3.safeGetIntExtra(innerIntent, "notificationId", -1);
        if (contacts.isEmpty() || contactDataIndex < 0 || contactDataIndex >= contacts.size()
                || TextUtils.isEmpty(uuid)) {
            Logger4.warn("NotificationOperationActivity",
                    "showContactAnalyzingCapsule params is invalid");
            CollectCenterUtils.finishSafely(this, "NotificationOperationActivity");
            return;
        }
        ContactBean.DataBean contact = contacts.get(contactDataIndex);
        if (contact == null) {
            Logger4.warn("NotificationOperationActivity",
                    "showContactAnalyzingCapsule data is null");
            CollectCenterUtils.finishSafely(this, "NotificationOperationActivity");
            return;
        }
        contactList = contacts;
        contactItem = contact;
        itemUuid = uuid;
        notificationId = notifyId;
        // Without READ_CONTACTS the method stops here and onRequestPermissionsResult continues
        // under code 1002. With it, the observer is registered before insertContactEvent opens the
        // add-contact screen, so a contact saved there is reported back.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            Logger4.info("NotificationOperationActivity", "request contact permissions");
            this.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                    1002);
            return;
        }
        Logger4.info("NotificationOperationActivity", "registerContentObserver");
        // Uses the button-path callback; the permission path registers handleContactFromPermission
        // instead.
        contactObserver = new ContactObserver(new Handler(Looper.getMainLooper()),
                getApplicationContext(), this::handleContactFromButton);
        DataReportUtils.reportAsyncFlags(12, 2, 2, uuid, false);
        this.getContentResolver().registerContentObserver(
                ContactsContract.Contacts.CONTENT_URI, true, contactObserver);
        insertContactEvent();

    }

    /**
     * Called by the observer for each contact it reports; only a contact whose phone matches
     * contactItem starts CapsuleActionRunnable, here with code 1.
     */
    private void handleContactFromButton(ContactBean.DataBean contactBean) {
        DebugLog.debug("NotificationOperationActivity", "add contact:" + contactBean.toString());
        if (CalendarUtils.isPhoneEquals(contactItem, contactBean)) {
            TaskExecutor.getInstance().execute(new CapsuleActionRunnable(this, 1));
        }

    }

    /**
     * Same phone match as handleContactFromButton but with code 3; this is the callback registered
     * after READ_CONTACTS is granted at runtime.
     */
    private void handleContactFromPermission(ContactBean.DataBean contactBean) {
        DebugLog.debug("NotificationOperationActivity", "add contact:" + contactBean.toString());
        if (CalendarUtils.isPhoneEquals(contactItem, contactBean)) {
            TaskExecutor.getInstance().execute(new CapsuleActionRunnable(this, 3));
        }

    }

    /**
     * Removes the capsule before opening the add-contact screen, reports the intent source with
     * code 7 only when a uuid is known, and always finishes. With a null contactItem, only the
     * removal and the finish happen.
     */
    public final void insertContactEvent() {
        Logger4.info("NotificationOperationActivity", "insertEventWithoutCheck call "
                + "insertContactEvent");
        //移除胶囊
        CapsuleNotificationManager.getInstance().removeCapsuleNotification(notificationId);
        if (contactItem != null) {
            doAddContact(contactItem);
            if (!TextUtils.isEmpty(itemUuid)) {
                DataReportUtils.reportIntentSource(getIntent(), itemUuid, 7);
            }
        }
        CollectCenterUtils.finishSafely(this, "NotificationOperationActivity");
    }

    /**
     * Static, so no activity is needed. The single-value fields go into a string map, with
     * addressType written as its decimal text. The multi-value phone numbers and addresses are
     * passed as separate arguments to JumpUtils.jumpToAddContact, which is built on the
     * application context.
     */
    public static void doAddContact(ContactBean.DataBean dataBean) {
        JumpUtils jumpUtils = new JumpUtils(CollectCenterApplication.baseInstance);
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", dataBean.getPhoneNumber());
        map.put("name", dataBean.getContactName());
        map.put("email", dataBean.getEmail());
        map.put("address", dataBean.getAddress());
        map.put("company", dataBean.getCompany());
        map.put("job_title", dataBean.getPosition());
        map.put("addressType", String.valueOf(dataBean.getAddressType()));
        jumpUtils.jumpToAddContact(map, dataBean.getPhoneNumbers(), dataBean.getAddresses());
    }

    private void onScheduleButtonClick(Intent intent) {
        /**
         * 1、解析 intent，取出 scheduleResult、scheduleDataIndex、itemUuid、notificationId，
         * scheduleResult 需要解析为 ScheduleBean.DataBean，否则无法取出对应下标数据；
         *2、判断是否取到有效数据，取不到调 finishSafely；
         * 获取 ScheduleBean.DataBean 成功后，判断是否有日历权限，若没有则请求权限，
         * 有则执行写日历操作；
         *3、准备完数据进行权限检测并执行插入日历
         */
        Intent innerIntent = AppUtils3.safeGetParcelableExtra(intent, "extra_intent", Intent.class);
        if (innerIntent == null) {
            Logger4.info("NotificationOperationActivity", "innerIntent is null");
            CollectCenterUtils.finishSafely(this, "NotificationOperationActivity");
            return;
        }
        String scheduleResultStr = AppUtils3.safeGetStringExtra(innerIntent, "scheduleResult");
        Gson gson = new Gson();
        // A null or empty data list leaves schedules empty, which the following check turns into
        // an early finish.
        ScheduleBean scheduleResultBean = gson.fromJson(scheduleResultStr, ScheduleBean.class);
        ArrayList<ScheduleBean.DataBean> schedules = new ArrayList<>();
        if (scheduleResultBean.getData() != null && !scheduleResultBean.getData().isEmpty()) {
            schedules.addAll(scheduleResultBean.getData());
        }
        int scheduleDataIndex = AppUtils3.safeGetIntExtra(innerIntent, "scheduleDataIndex", -1);
        String uuid = AppUtils3.safeGetStringExtra(innerIntent, "itemUuid");
        int notifyId = AppUtils3.safeGetIntExtra(innerIntent, "notificationId", -1);
        if (schedules.isEmpty() || scheduleDataIndex < 0 || scheduleDataIndex >= schedules.size()
                || TextUtils.isEmpty(uuid)) {
            Logger4.warn("NotificationOperationActivity",
                    "showScheduleAnalyzingCapsule params is invalid");
            CollectCenterUtils.finishSafely(this, "NotificationOperationActivity");
            return;
        }
        ScheduleBean.DataBean schedule = schedules.get(scheduleDataIndex);
        if (schedule == null) {
            Logger4.warn("NotificationOperationActivity",
                    "showScheduleAnalyzingCapsule data is null");
            CollectCenterUtils.finishSafely(this, "NotificationOperationActivity");
            return;
        }
        // Stored before the permission check because the 1001 permission callback reads
        // scheduleItem, itemUuid and notificationId instead of the intent.
        scheduleList = schedules;
        scheduleItem = schedule;
        itemUuid = uuid;
        notificationId = notifyId;
        Logger4.info("NotificationOperationActivity", "insertEventWithPermissionCheck call");
        // Only WRITE_CALENDAR is checked, but both calendar permissions are requested under code
        // 1001. This path does not set batchInsertPending, so a grant leads to
        // insertCalendarEvent(true).
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            Logger4.info("NotificationOperationActivity",
                    "insertEventWithPermissionCheck call requestPermissions");
            this.requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR,
                            Manifest.permission.READ_CALENDAR},
                    1001);
        } else {
            insertCalendarEvent(true);
        }
    }

    /**
     * Writes scheduleItem to the calendar through CalendarUtils, removing the capsule first only
     * when needRemoveCapsule is true. A null Uri means failure: the activity finishes and an
     * insert error is reported. On success the Uri goes to PostRunnable with flag 1 when the
     * capsule was removed, or DEFAULT_FLAG when it was kept. CapsuleActionRunnable then runs with
     * code 2 and the activity finishes.
     */
    public final void insertCalendarEvent(boolean needRemoveCapsule) {
        Logger4.info("NotificationOperationActivity", "insertEventWithoutCheck call insertCalendarEvent");
        if (needRemoveCapsule) {
            CapsuleNotificationManager.getInstance().removeCapsuleNotification(notificationId);
        }
        Uri scheduleUri = CalendarUtils.insertCalendarEvent(this, scheduleItem);
        if (scheduleUri == null) {
            Logger4.warn("NotificationOperationActivity",
                    "insertEventWithoutCheck call insertCalendarEvent failed");
            CollectCenterUtils.finishSafely(this, "NotificationOperationActivity");
            CalendarUtils.reportInsertError("capsule", itemUuid);
            return;
        }
        CalendarUtils.reportInsertSuccess("capsule", itemUuid);
        TaskExecutor.getInstance().execute(new PostRunnable(this, scheduleUri,
                needRemoveCapsule ? 1 : DEFAULT_FLAG, 1));
        TaskExecutor.getInstance().execute(
                new CapsuleActionRunnable(this, 2));
        CollectCenterUtils.finishSafely(this, "NotificationOperationActivity");
    }

    /**
     * Marks the wrapped intent with is_multiple_schedules and starts it only if it names an
     * explicit component, otherwise finishes; the report takes its uuid from the wrapped intent's
     * itemUuid extra.
     */
    private void onViewScheduleButtonClick(Intent intent) {
        Intent innerIntent = AppUtils3
                .safeGetParcelableExtra(intent, "extra_intent", Intent.class);
        innerIntent.putExtra("is_multiple_schedules", true);
        if (innerIntent.getComponent() == null) {
            Logger4.info("NotificationOperationActivity", "innerIntent is null");
            CollectCenterUtils.finishSafely(this, "NotificationOperationActivity");
            return;
        }
        CollectCenterUtils.startActivitySafely(this, innerIntent, false);
        DataReportUtils.reportAsyncFlags(12, 1, 1,
                AppUtils3.safeGetStringExtra(innerIntent, "itemUuid"), false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        Intent intent = getIntent();
        if (intent == null) {
            Logger4.info("NotificationOperationActivity", "intent is null");
            CollectCenterUtils.finishSafely(this, "NotificationOperationActivity");
            return;
        }
        // Branches that return either finish themselves or leave finishing to a permission
        // callback, dialog or delayed run; preview, click.schedule and an unknown action reach the
        // finishSafely at the end.
        String action = AppUtils3.safeGetAction(intent);
        if (action == null) {
            Logger4.info("NotificationOperationActivity", "action is null");
            CollectCenterUtils.finishSafely(this, "NotificationOperationActivity");
            return;
        }
        if ("action.preview".equals(action)) {
            Logger4.info("NotificationOperationActivity", "preview");
            // The target starts first, then the fixed capsule is dropped and the window change
            // reported, and last the express-code cleanup reads the same wrapped intent.
            onActionView(intent);
            CapsuleNotificationManager.getInstance().removeFixedCapsule();
            ReportHelper.reportWindowChange(19, 1, 0);
            removeExpressCodeNotification(intent);
        } else if ("action.add.schedule".equals(action)) {
            Logger4.info("NotificationOperationActivity", "add schedule button click");
            onScheduleButtonClick(intent);
            return;
        } else if ("action.view.schedule".equals(action)) {
            Logger4.info("NotificationOperationActivity",
                    "view schedule button click");
            onViewScheduleButtonClick(intent);
            return;
        } else if ("action.add.contact".equals(action)) {
            Logger4.info("NotificationOperationActivity", "add contact button click");
            onContactButtonClick(intent);
            return;
        } else if ("action.add.parking".equals(action)) {
            // The navigation jump happens only for a non-empty park_intent string; the activity
            // finishes either way.
            String parkIntent = AppUtils3.safeGetStringExtra(intent, "park_intent");
            Logger4.info("NotificationOperationActivity", "add parking button click" + parkIntent);
            if (!TextUtils.isEmpty(parkIntent)) {
                new JumpUtils(currentActivity).jumpToNavigation(parkIntent);
            }
            CollectCenterUtils.finishSafely(this, "NotificationOperationActivity");
            return;
        } else if ("action.click.schedule".equals(action)) {
            Logger4.info("NotificationOperationActivity",
                    "add schedule success card click");
            String calendarUriStr = AppUtils3.safeGetStringExtra(intent, "calendar_uri");
            if (TextUtils.isEmpty(calendarUriStr)) {
                Logger4.warn("NotificationOperationActivity",
                        "calendar uri is empty");
                CollectCenterUtils.finishSafely(this, "NotificationOperationActivity");
                return;
            }
            // The calendar_uri extra is parsed and opened in the calendar, and the fixed capsule
            // is removed only after that jump.
            Uri calendarUri = Uri.parse(calendarUriStr);
            if (calendarUri != null) {
                CalendarUtils.jumpToCalendar(this, calendarUri, "capsule", itemUuid);
                CapsuleNotificationManager.getInstance().removeFixedCapsule();
            }
        } else if ("action.add.batch.insert".equals(action)) {
            Logger4.info("NotificationOperationActivity",
                    "batch insert");
            String scheduleResultStr = AppUtils3.safeGetStringExtra(intent, "result");
            String uuid = AppUtils3.safeGetStringExtra(intent, "itemUuid");
            // Until the pref reads 1, the notice dialog runs first with the result and uuid held
            // in BatchInsertNoticeCallback. Afterwards the batch goes straight to insert.
            if (AppUtils2.getPrefInt(this,
                    "collectcenter", "show_first_calendar_permission_notice") != 1) {
                CalendarPermissionNoticeDialog.start(currentActivity,
                        new BatchInsertNoticeCallback(this, scheduleResultStr, uuid));
            } else {
                batchInsertSchedules(scheduleResultStr, uuid);
            }
            return;
        } else {
            Logger4.info("NotificationOperationActivity", "no match action");
        }
        CollectCenterUtils.finishSafely(this, "NotificationOperationActivity");
    }

    /**
     * Decodes the batch JSON into a list, which may be empty. Without WRITE_CALENDAR the list and
     * uuid are stashed and batchInsertPending is set, so a 1001 grant takes the batch path instead
     * of the single insert. onCreate calls this directly once the notice pref reads 1.
     */
    public final void batchInsertSchedules(String scheduleResultStr, String uuid) {
        Gson gson = new Gson();
        ScheduleBean scheduleResultBean = gson.fromJson(scheduleResultStr, ScheduleBean.class);
        ArrayList<ScheduleBean.DataBean> schedules = new ArrayList<>();
        if (scheduleResultBean.getData() != null && !scheduleResultBean.getData().isEmpty()) {
            schedules.addAll(scheduleResultBean.getData());
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            Logger4.info("NotificationOperationActivity", "batchInsertEventsWithPermissionCheck "
                    + "call requestPermissions");
            this.requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR,
                            Manifest.permission.READ_CALENDAR},
                    1001);
            scheduleList = schedules;
            itemUuid = uuid;
            batchInsertPending = true;
        } else {
            batchInsertEventsWithoutCheck(uuid, schedules);
        }
    }

    /**
     * Posts one delayed CapsuleActionRunnable with code 0 for each item that has a non-empty
     * title, a non-empty formatted time and a non-zero timestamp. The delay uses the item's list
     * index, not its rank among valid items: if only items 0 and 2 qualify, they run at 0 ms and
     * 1200 ms. flag counts the qualifying items, and when none qualify, an empty list included,
     * the activity finishes here.
     */
    public final void batchInsertEventsWithoutCheck(String uuid,
                                               ArrayList<ScheduleBean.DataBean> schedules) {
        Logger4.info("NotificationOperationActivity", "batchInsertEventsWithoutCheck call");
        int flag = 0;
        for (int i = 0; i < schedules.size(); i++) {
            ScheduleBean.DataBean dataBean = schedules.get(i);
            if (!TextUtils.isEmpty(dataBean.getEventTitle())
                    && !TextUtils.isEmpty(dataBean.getFormattedTime())
                    && dataBean.getTimestampMillis() != 0L) {
                flag++;
                scheduleList = schedules;
                scheduleItem = dataBean;
                itemUuid = uuid;
                //按下标错开插入时间
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.postDelayed(() -> {
                    // The loop leaves scheduleItem at the last valid item, so each delayed run
                    // first puts its own item back into the shared field, since the runnable is
                    // given only the activity.
                    scheduleItem = dataBean;
                    new CapsuleActionRunnable(this, 0).run();
                }, insertIntervalMillis * i);
            }
        }
        if ((flag == 0)) {
            CollectCenterUtils.finishSafely(this, "NotificationOperationActivity");
        }
    }

    /**
     * Only grantResults[0] is checked, which is WRITE_CALENDAR for 1001 and READ_CONTACTS for
     * 1002; an empty array, as for an interrupted request, counts as denial.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        MessageFormats.logInfoInt(requestCode, "onRequestPermissionsResult call"
                + " requestCode = ", "NotificationOperationActivity");
        if (requestCode == 1001) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (batchInsertPending) {
                    Logger4.info("NotificationOperationActivity",
                            "onRequestPermissionsResult: Batch insert events");
                    // Cleared before inserting so a later 1001 result on this instance goes to the
                    // single-event path.
                    batchInsertPending = false;
                    batchInsertEventsWithoutCheck(itemUuid, scheduleList);
                    return;
                }
                insertCalendarEvent(true);
            } else {
                Logger4.error("NotificationOperationActivity",
                        "onRequestPermissionsResult: Failed to obtain calendar permissions");
                CollectCenterUtils.finishSafely(this, "NotificationOperationActivity");
            }
        } else if (requestCode == 1002) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger4.info("NotificationOperationActivity", "registerContentObserver");
                contactObserver = new ContactObserver(new Handler(Looper.getMainLooper()),
                        getApplicationContext(), this::handleContactFromPermission);
                this.getContentResolver().registerContentObserver(
                        ContactsContract.Contacts.CONTENT_URI, true, contactObserver);
                // As in onContactButtonClick, the observer is registered before
                // insertContactEvent, but with the permission-path callback.
                insertContactEvent();
            } else {
                Logger4.error("NotificationOperationActivity",
                        "onRequestPermissionsResult: Failed to obtain contact permissions");
                // On denial the add-contact screen still opens through insertContactEvent, with no
                // observer watching for the saved contact.
                insertContactEvent();
                CollectCenterUtils.finishSafely(this, "NotificationOperationActivity");
            }
        } else {
            // Any other request code gets the default handling, and the activity finishes.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            Logger4.error("NotificationOperationActivity",
                    "onRequestPermissionsResult: Failed to obtain calendar permissions");
            CollectCenterUtils.finishSafely(this, "NotificationOperationActivity");
        }
    }

}
