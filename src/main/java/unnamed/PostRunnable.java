package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.collect.capsulenotification.CapsuleOperationActivity;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.ItemSetMappingEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

/**
 * A deferred action chosen by kind; the constructor's values are cast to what that kind expects:
 * 1 schedule inserted into the calendar (activity, its Uri, 1 when the capsule was removed),
 * 2 item mapped into the casual-note collection (manager, mapping type, item uuid),
 * 4 schedule data changed (memory id, operation, source),
 * 5 click reported with the intent's source (item uuid, intent, click type),
 * 6, 8 and 12 split action bar padded at the bottom (controller, bar, padding),
 * 13 login result handed to the login callback (task, accounts, index),
 * and the long-click form checks an item after the edit mode has been entered.
 */
public final class PostRunnable implements Runnable {
    private static final String CASUAL_NOTE_SET = "casual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c";

    public final int kind;
    public final Object target;
    public final Object value;
    public final int number;
    public final long id;

    public PostRunnable(Object target, Object value, int number, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.number = number;
        this.id = 0L;
    }

    public PostRunnable(Object target, int number, Object value, int kind) {
        this(target, value, number, kind);
    }

    /**
     * The long-click form: listener, the pressed view, its position and id.
     */
    public PostRunnable(CollectItemLongClickListener listener, View view, int position, long id) {
        this.kind = -1;
        this.target = listener;
        this.value = view;
        this.number = position;
        this.id = id;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                CapsuleOperationActivity activity = (CapsuleOperationActivity) target;
                String calendarUri = String.valueOf(value);
                if (activity.scheduleItem != null) {
                    activity.scheduleItem.setCalendarUri(calendarUri);
                    activity.scheduleItem.setHasInsertCalendar(true);
                    CalendarUtils.updateAttachScheduleStatus(activity, activity.scheduleItem);
                }
                // With the capsule removed, a success capsule leads to the new calendar event.
                if (number == 1) {
                    Intent intent = new Intent(CollectCenterApplication.baseInstance, CapsuleOperationActivity.class);
                    intent.setAction("action.click.schedule");
                    intent.putExtra("calendar_uri", calendarUri);
                    intent.putExtra("itemUuid", activity.itemUuid);
                    PendingIntent pendingIntent = PendingIntent.getActivity(CollectCenterApplication.baseInstance,
                            CapsuleNotificationManager.getInstance().allocateNotificationId(5), intent,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    CapsuleNotificationManager.getInstance().showSuccessCapsule(pendingIntent);
                }
                return;
            }
            case 2: {
                CollectManager2 manager = (CollectManager2) target;
                ItemSetMappingEntity mapping = new ItemSetMappingEntity();
                mapping.item_uuid = (String) value;
                mapping.set_uuid = CASUAL_NOTE_SET;
                mapping.mapping_type = number;
                mapping.match_confidence = 1;
                mapping.is_remove = 0;
                mapping.last_verified_time = mapping.create_time = System.currentTimeMillis();
                ((ItemSetMappingDao) manager.database.getDao5()).insert(mapping);
                return;
            }
            case 4:
                Logger4.info("PostRunnable", "schedule changed, operation " + number + " " + target);
                EventBus.get("update_collection_data").post(-1);
                return;
            case 5: {
                String uuid = (String) target;
                AppDatabase database = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
                WorkSpaceItemEntity item = ((WorkSpaceItemDaoImpl) database.workSpaceItemDao()).findByUuid(uuid);
                DataReportUtils.reportItemClick((Intent) value, number, item);
                return;
            }
            case 6:
            case 8:
            case 12: {
                View bar = (View) value;
                bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop(), bar.getPaddingRight(), number);
                return;
            }
            case 13:
                ((LoginTask) target).handler.onLogin((AccountInfo[]) value, number);
                return;
            default:
                ((CollectItemLongClickListener) target).presenter.onItemChecked(number, (View) value);
        }
    }
}
