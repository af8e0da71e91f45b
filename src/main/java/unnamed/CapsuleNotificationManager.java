package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.magicservice.bean.ContactBean;
import com.google.gson.Gson;
import com.hihonor.collectcenter.collect.capsulenotification.NotificationCapsuleReceiver;

import java.util.HashSet;

/**
 * Shows the collect status capsules as notifications under the tag "collectcenter_capsule_notify":
 * the fixed capsule (id 520) of a running collect and its result, and the extended capsules of
 * contacts, schedules and express codes, each under an id allocated per capsule type.
 */
public final class CapsuleNotificationManager {
    private static final String TAG = "CapsuleNotificationManager";
    public static final String NOTIFY_TAG = "collectcenter_capsule_notify";
    public static final int NORMAL_CAPSULE_ID = 520;
    private static final String CHANNEL_ID = "collectcenter_capsule";
    /** How long a result capsule stays before it is removed. */
    private static final long RESULT_SHOW_MILLIS = 3000L;
    /** How long an extended capsule stays before it is removed. */
    private static final long EXTEND_SHOW_MILLIS = 10000L;

    /** Capsules need the notification service, which the app's process always has. */
    public static final boolean capsuleSupported = true;

    private static final CapsuleNotificationManager INSTANCE = new CapsuleNotificationManager();

    public final NotificationManager notificationManager;
    /** True while the fixed capsule shows a collect in progress. */
    public volatile boolean analyzing;
    public int contactNotificationCount;
    public int capsuleCount;
    public int calendarCapsuleCount;
    public int notificationCount;
    /** When the current express-code capsule was first shown. */
    public long expressStartTime;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseIntArray sequenceByType = new SparseIntArray();
    private final HashSet<Integer> shownIds = new HashSet<>();

    private CapsuleNotificationManager() {
        Context context = CollectCenterApplication.baseInstance;
        notificationManager = context == null ? null : context.getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.capsule_channel_name), NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public static CapsuleNotificationManager getInstance() {
        return INSTANCE;
    }

    /**
     * A new notification id for a capsule of type: type * 1000 plus a running number, so ids of
     * different types never meet.
     */
    public synchronized int allocateNotificationId(int type) {
        int sequence = (sequenceByType.get(type) + 1) % 1000;
        if (type * 1000 + sequence == NORMAL_CAPSULE_ID) {
            sequence = (sequence + 1) % 1000;
        }
        sequenceByType.put(type, sequence);
        return type * 1000 + sequence;
    }

    public int nextNotificationId(int type) {
        return allocateNotificationId(type);
    }

    /**
     * The position a new capsule of type takes among those of its type that are shown.
     */
    public synchronized int getCapsuleIndex(int type) {
        int index = 0;
        for (int id : shownIds) {
            if (id / 1000 == type) {
                index++;
            }
        }
        return index;
    }

    public synchronized void trackNotification(int notificationId) {
        shownIds.add(notificationId);
    }

    public void markShown(int notificationId) {
        trackNotification(notificationId);
    }

    public void removeCapsuleNotification(int notificationId) {
        if (notificationManager == null || notificationId < 0) {
            return;
        }
        notificationManager.cancel(NOTIFY_TAG, notificationId);
        synchronized (this) {
            shownIds.remove(notificationId);
        }
        Logger4.info(TAG, "removeCapsuleNotification " + notificationId);
    }

    public void removeCapsuleNotification(Integer notificationId) {
        if (notificationId != null) {
            removeCapsuleNotification(notificationId.intValue());
        }
    }

    /**
     * Removes the fixed capsule of a collect.
     */
    public void removeFixedCapsule() {
        handler.post(new DeferredUiAction(this, true, 0));
    }

    private Notification.Builder builder(String title, String text, PendingIntent intent, boolean ongoing) {
        Context context = CollectCenterApplication.baseInstance;
        Notification.Builder builder = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setContentTitle(title)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing);
        if (!TextUtils.isEmpty(text)) {
            builder.setContentText(text);
        }
        if (intent != null) {
            builder.setContentIntent(intent);
        }
        return builder;
    }

    private void post(int notificationId, Notification notification) {
        if (notificationManager == null) {
            Logger4.warn(TAG, "no notification service");
            return;
        }
        notificationManager.notify(NOTIFY_TAG, notificationId, notification);
    }

    /**
     * Shows that a collect is running; the result capsule replaces it.
     */
    public void showAnalyzingCapsule() {
        analyzing = true;
        Context context = CollectCenterApplication.baseInstance;
        post(NORMAL_CAPSULE_ID, builder(context.getString(R.string.capsule_collect_analyzing), null, null, true).build());
    }

    private void showResult(int titleRes, PendingIntent intent) {
        analyzing = false;
        Context context = CollectCenterApplication.baseInstance;
        post(NORMAL_CAPSULE_ID, builder(context.getString(titleRes), null, intent, false).build());
        handler.postDelayed(new DeferredUiAction(this, false, 0), RESULT_SHOW_MILLIS);
    }

    /**
     * Shows that the collect was saved; a tap opens intent.
     */
    public void showSuccessCapsule(PendingIntent intent) {
        showResult(R.string.capsule_collect_success, intent);
    }

    public void showCancelCapsule(PendingIntent intent) {
        showResult(R.string.capsule_collect_cancel, intent);
    }

    /**
     * Shows that a contact was added, with its number.
     */
    public void showContactCapsule(String name, String phoneNumber) {
        int notificationId = allocateNotificationId(7);
        contactNotificationCount++;
        Context context = CollectCenterApplication.baseInstance;
        post(notificationId, builder(context.getString(R.string.capsule_contact_title, name == null ? "" : name),
                phoneNumber, null, false).build());
        trackNotification(notificationId);
        handler.postDelayed(new DeferredTask2(notificationId, 2, this), EXTEND_SHOW_MILLIS);
    }

    /**
     * Offers to add a contact that a collect recognized: the contact at contactIntent's
     * "contactDataIndex" in its "contactResult" list, under its "notificationId" (or a new id).
     * A tap sends action, which opens the add-contact flow. It is removed after a while like the
     * other extended capsules.
     */
    public void showContactAnalyzingCapsule(Intent contactIntent, PendingIntent action) {
        int notificationId = AppUtils3.safeGetIntExtra(contactIntent, "notificationId", -1);
        if (notificationId < 0) {
            notificationId = allocateNotificationId(7);
        }
        String detail = null;
        ContactBean contacts = new Gson().fromJson(AppUtils3.safeGetStringExtra(contactIntent, "contactResult"),
                ContactBean.class);
        int index = AppUtils3.safeGetIntExtra(contactIntent, "contactDataIndex", -1);
        if (contacts != null && contacts.getData() != null && index >= 0 && index < contacts.getData().size()
                && contacts.getData().get(index) != null) {
            ContactBean.DataBean contact = contacts.getData().get(index);
            detail = TextUtils.isEmpty(contact.getContactName()) ? contact.getPhoneNumber()
                    : contact.getContactName() + " " + (contact.getPhoneNumber() == null ? "" : contact.getPhoneNumber());
        }
        contactNotificationCount++;
        Context context = CollectCenterApplication.baseInstance;
        post(notificationId, builder(context.getString(R.string.capsule_add_contact), detail, action, false).build());
        trackNotification(notificationId);
        handler.postDelayed(new DeferredTask2(notificationId, 2, this), EXTEND_SHOW_MILLIS);
    }

    /**
     * Shows a capsule built by CapsuleBuilder under its notification id (or its capsule id, or a
     * new id of type): status line, item and detail, the type label, and the extend button when
     * the capsule has one. It is removed after a while like the other extended capsules.
     */
    public void showCapsule(int type, CapsuleNotificationData capsule) {
        int notificationId = capsule.notificationId > 0 ? capsule.notificationId
                : capsule.capsuleId > 0 ? capsule.capsuleId : allocateNotificationId(type);
        String detail = TextUtils.isEmpty(capsule.actionLabel) ? capsule.subText
                : TextUtils.isEmpty(capsule.subText) ? capsule.actionLabel : capsule.subText + " " + capsule.actionLabel;
        Notification.Builder builder = builder(capsule.text, detail, capsule.contentIntent, capsule.ongoing);
        if (!TextUtils.isEmpty(capsule.title)) {
            builder.setSubText(capsule.title);
        }
        PendingIntent action = capsule.deleteIntent != null ? capsule.deleteIntent : capsule.contentIntent;
        if (capsule.visible && !TextUtils.isEmpty(capsule.channel) && action != null) {
            builder.addAction(new Notification.Action.Builder(null, capsule.channel, action).build());
        }
        post(notificationId, builder.build());
        trackNotification(notificationId);
        final int shownId = notificationId;
        handler.postDelayed(() -> removeCapsuleNotification(shownId), EXTEND_SHOW_MILLIS);
    }

    /**
     * Shows an express code from intent's "expressTitle" and "expressContent" under its
     * "notificationId". Until it is finished, a tap hands the intent to NotificationCapsuleReceiver.
     */
    public void showExpressCodeCapsule(CapsuleStatus status, Intent intent) {
        if (intent == null) {
            return;
        }
        int notificationId = intent.getIntExtra("notificationId", -1);
        if (notificationId < 0) {
            notificationId = allocateNotificationId(10);
            intent.putExtra("notificationId", notificationId);
        }
        if (status == CapsuleStatus.STATUS_FINISHED) {
            removeCapsuleNotification(notificationId);
            return;
        }
        if (status == CapsuleStatus.STATUS_NEED_CLICK) {
            expressStartTime = System.currentTimeMillis();
            contactNotificationCount++;
        }
        Context context = CollectCenterApplication.baseInstance;
        Intent click = new Intent(context, NotificationCapsuleReceiver.class);
        click.setAction("action.add.expressCode");
        click.putExtra("extra_intent", intent);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, click,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        post(notificationId, builder(AppUtils3.safeGetStringExtra(intent, "expressTitle"),
                AppUtils3.safeGetStringExtra(intent, "expressContent"),
                status == CapsuleStatus.STATUS_NEED_CLICK ? pendingIntent : null, false).build());
        trackNotification(notificationId);
    }

    /**
     * Shows a capsule described by intent's "title", "content" and "notificationId"; a tap opens
     * pendingIntent.
     */
    public void showCapsuleFromIntent(Intent intent, PendingIntent pendingIntent) {
        if (intent == null) {
            return;
        }
        int notificationId = intent.getIntExtra("notificationId", -1);
        if (notificationId < 0) {
            notificationId = allocateNotificationId(0);
        }
        post(notificationId, builder(AppUtils3.safeGetStringExtra(intent, "title"),
                AppUtils3.safeGetStringExtra(intent, "content"), pendingIntent, false).build());
        trackNotification(notificationId);
    }
}
