/*
 * Runs one capsule-notification request on the shared CapsuleNotificationManager and picks the
 * work by action. 0 hands the intent and a view-schedule PendingIntent straight to the manager. 1
 * builds a schedule-view capsule, and any other value builds a schedule-analyzing capsule from one
 * entry of a parcelable schedule list. Those two branches share the manager's capsuleCount: they
 * refuse to show once it reaches three and raise it before building. Each capsule they build is
 * shown under a fixed type, 6 or 4, and is then passed to trackNotification with its notification
 * id.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.collect.capsulenotification.CapsuleOperationActivity;
import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;

import java.util.ArrayList;

public final class CapsuleRunnable implements Runnable {
    /**
     * Selects the branch in run: 0, 1, or anything else.
     */
    public final int action;
    public final Intent intent;
    /**
     * Used as the PendingIntent request code in every branch.
     */
    public final int requestCode;

    public CapsuleRunnable(int requestCode, int action, Intent intent) {
        this.action = action;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        int requestCode = this.requestCode;
        Intent data = this.intent;
        switch (action) {
            case 0:
                // The manager reads the capsule contents from the intent itself, and this branch
                // makes no count or id checks.
                CapsuleNotificationManager.getInstance().showCapsuleFromIntent(data,
                        CapsuleOperationActivity.createViewSchedulePendingIntent(requestCode, data));
                return;
            case 1:
                {
                    CapsuleNotificationManager manager = CapsuleNotificationManager.getInstance();
                    PendingIntent pendingIntent = CapsuleOperationActivity.createViewSchedulePendingIntent(requestCode, data);
                    LogUtils.info("CapsuleNotificationManager", "showScheduleViewCapsule");
                    // A missing extra yields -1, so an absent id and a negative id both skip the
                    // capsule with only a warning.
                    int notificationId = IntentUtils.getIntExtra(data, "notificationId", -1);
                    if (notificationId < 0) {
                        LogUtils.warn("CapsuleNotificationManager", "showScheduleViewCapsule notificationId is invalid");
                    } else {
                        int count = manager.capsuleCount;
                        // at most three calendar capsules are shown
                        if (count >= 3) {
                            LogUtils.warn("CapsuleNotificationManager", "showCalendarCapsule notification num is over");
                        } else {
                            // The slot is taken before the capsule is built, so if any later step
                            // throws, the count stays raised.
                            manager.capsuleCount = count + 1;
                            Context context = CollectCenterApplication.instance.getApplicationContext();
                            // Type 6 is used both here for the priority and in showCapsule below.
                            int capsuleIndex = CapsuleNotificationManager.getInstance().getCapsuleIndex(6);
                            // This view capsule uses fixed text literals rather than any data from
                            // the intent.
                            CapsuleBuilder builder = new CapsuleBuilder("ic_calendar_simple", DrawableResourceIds.ic_calendar_new,
                                    "\u65e5\u7a0b\u63d0\u9192",
                                    "\u65e5\u7a0b\u63d0\u9192",
                                    "\u8bc6\u522b\u5230\u591a\u4e2a\u65e5\u7a0b\u4fe1\u606f");
                            builder.title = context.getString(StringResources2.capsule_type_schedule);
                            builder.smallIconRes = DrawableResourceIds.ic_capsule_yoyo_memory_colorful;
                            builder.icon = context.getString(StringResources2.app_name);
                            builder.visible = true;
                            // The channel text is fixed here, while the analyzing branch computes
                            // it from whether the event was already inserted.
                            builder.channel = "\u67e5\u770b\u65e5\u7a0b";
                            builder.contentIntent = pendingIntent;
                            builder.colorIndex = DrawableResourceIds.bg_capsule_extend_schedule;
                            builder.priority = capsuleIndex;
                            // Always ongoing, unlike the analyzing capsule, whose ongoing flag
                            // depends on the calendar state.
                            builder.ongoing = true;
                            CapsuleNotificationData capsule = builder.build();
                            // The id and the item uuid are set on the built data, not on the
                            // builder.
                            capsule.notificationId = notificationId;
                            capsule.itemUuid = IntentUtils.getStringExtra(data, "itemUuid");
                            manager.showCapsule(6, capsule);
                            // Tracking comes after showing and uses the same id that was validated
                            // above.
                            manager.trackNotification(notificationId);
                        }
                    }
                    return;
                }
            default:
                {
                    CapsuleNotificationManager manager = CapsuleNotificationManager.getInstance();
                    int requestType = CapsuleOperationActivity.DEFAULT_FLAG;
                    // Wraps the original intent as the extra_intent extra of an add-schedule
                    // activity intent. FLAG_UPDATE_CURRENT replaces the extras of an existing
                    // PendingIntent with the same request code, and FLAG_IMMUTABLE stops senders
                    // from altering it.
                    Intent activityIntent = new Intent(CollectCenterApplication.instance, CapsuleOperationActivity.class);
                    activityIntent.setAction("action.add.schedule");
                    activityIntent.putExtra("extra_intent", data);
                    PendingIntent activity = PendingIntent.getActivity(CollectCenterApplication.instance, requestCode,
                            activityIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    LogUtils.info("CapsuleNotificationManager", "showScheduleAnalyzingCapsule");
                    ArrayList scheduleList = IntentUtils.getParcelableArrayListExtra(data, "scheduleDataList");
                    int index = IntentUtils.getIntExtra(data, "scheduleDataIndex", -1);
                    // The index must fall in [0, size): for a two-item list, index 1 passes, while
                    // index 2 or the default -1 is rejected.
                    if (scheduleList != null && !scheduleList.isEmpty() && index >= 0 && index < scheduleList.size()) {
                        ScheduleBean.DataBean bean = (ScheduleBean.DataBean) scheduleList.get(index);
                        if (bean == null) {
                            LogUtils.warn("CapsuleNotificationManager", "showScheduleAnalyzingCapsule data is null");
                        } else {
                            // Checks run in order: list and index, then the entry, then the
                            // notification id. Each failure logs a warning and returns without
                            // taking a slot.
                            int notificationId = IntentUtils.getIntExtra(data, "notificationId", -1);
                            if (notificationId < 0) {
                                LogUtils.warn("CapsuleNotificationManager",
                                        "showScheduleAnalyzingCapsule notificationId is invalid");
                            } else {
                                int count = manager.capsuleCount;
                                if (count >= 3) {
                                    LogUtils.warn("CapsuleNotificationManager", "showCalendarCapsule notification num is over");
                                } else {
                                    manager.capsuleCount = count + 1;
                                    String eventTitle = bean.getEventTitle();
                                    String formattedTime = bean.getFormattedTime();
                                    boolean hasInsertCalendar = bean.isHasInsertCalendar();
                                    // Each format string gets one argument, the localized schedule
                                    // type label.
                                    Object[] addArgs = new Object[1];
                                    Object[] statusArgs = new Object[1];
                                    Context context = CollectCenterApplication.instance.getApplicationContext();
                                    int capsuleIndex = CapsuleNotificationManager.getInstance().getCapsuleIndex(4);
                                    int capsule_status_shcedule_analyzing = StringResources2.capsule_status_shcedule_analyzing;
                                    statusArgs[0] = context.getString(StringResources2.capsule_type_schedule);
                                    String statusText = context.getString(capsule_status_shcedule_analyzing, statusArgs);
                                    int card_operation_add_schedule = StringResources2.card_operation_add_schedule;
                                    addArgs[0] = context.getString(StringResources2.capsule_type_schedule);
                                    String addText = context.getString(card_operation_add_schedule, addArgs);
                                    // If the event is already in the calendar, the button shows
                                    // the success text directly followed by the type label;
                                    // otherwise it shows the formatted add text.
                                    String buttonText = hasInsertCalendar
                                            ? context.getString(StringResources2.card_operation_success)
                                            + context.getString(StringResources2.capsule_type_schedule) : addText;
                                    CapsuleBuilder builder = new CapsuleBuilder("ic_calendar_simple", DrawableResourceIds.ic_calendar_new,
                                            statusText, eventTitle, formattedTime);
                                    builder.title = context.getString(StringResources2.capsule_type_schedule);
                                    builder.smallIconRes = DrawableResourceIds.ic_capsule_yoyo_memory_colorful;
                                    builder.icon = context.getString(StringResources2.app_name);
                                    builder.visible = true;
                                    builder.channel = buttonText;
                                    builder.contentIntent = activity;
                                    builder.colorIndex = DrawableResourceIds.bg_capsule_extend_schedule;
                                    builder.priority = capsuleIndex;
                                    // The capsule stays ongoing only while the event has not been
                                    // added to the calendar.
                                    builder.ongoing = !hasInsertCalendar;
                                    CapsuleNotificationData capsule = builder.build();
                                    capsule.notificationId = notificationId;
                                    capsule.itemUuid = IntentUtils.getStringExtra(data, "itemUuid");
                                    bean.getCategory();
                                    capsule.subcategory = bean.getSubcategory();
                                    // Shown under type 4, the same value used for the priority
                                    // lookup above.
                                    manager.showCapsule(4, capsule);
                                    manager.trackNotification(notificationId);
                                }
                            }
                        }
                    } else {
                        LogUtils.warn("CapsuleNotificationManager", "showScheduleAnalyzingCapsule params is invalid");
                    }
                    return;
                }
        }
    }
}
