package unnamed;

import com.hihonor.collectcenter.collect.capsulenotification.CapsuleOperationActivity;

/**
 * Answer to the first-time calendar permission notice shown before a capsule's batch of schedules
 * is inserted: agreeing records that the notice was shown and goes on to the batch insert with the
 * held result and uuid; cancelling inserts nothing and closes the activity.
 */
public final class BatchInsertNoticeCallback implements NoticeDialogCallback {
    public final CapsuleOperationActivity activity;
    public final String scheduleResult;
    public final String uuid;

    public BatchInsertNoticeCallback(CapsuleOperationActivity activity, String scheduleResult, String uuid) {
        this.activity = activity;
        this.scheduleResult = scheduleResult;
        this.uuid = uuid;
    }

    @Override
    public void onFinish() {
        AppUtils2.putPrefInt(activity, "collectcenter", "show_first_calendar_permission_notice", 1);
        activity.batchInsertSchedules(scheduleResult, uuid);
    }

    @Override
    public void onCancel() {
        Logger4.info("NotificationOperationActivity", "calendar permission notice cancelled");
        CollectCenterUtils.finishSafely(activity, "NotificationOperationActivity");
    }
}
