package unnamed;

import android.app.PendingIntent;

import com.hihonor.collectcenter.R;

/**
 * One capsule notification as CapsuleBuilder.build() makes it: the builder's values at that
 * moment, plus the ids that the caller sets on the built capsule before showing it. key names the
 * icon; text, subText and actionLabel are the status line, the item and its detail; title is the
 * capsule's type label, icon the app name; visible shows the extend button, labelled channel,
 * which fires deleteIntent (or contentIntent without one); smallIconRes, colorIndex (extend
 * background) and priority (order among capsules of a type) style it; ongoing keeps it until
 * it is done.
 */
public final class CapsuleNotificationData {
    public final String key;
    public final int category;
    public final String text;
    public final String subText;
    public final String actionLabel;
    public final int smallIconRes;
    public final String largeIconUrl;
    public final String title;
    public final String icon;
    public final boolean ongoing;
    public final String channel;
    public final boolean clickable;
    public final PendingIntent contentIntent;
    public final PendingIntent deleteIntent;
    public final int priority;
    public final int colorIndex;
    public final boolean visible;
    public int notificationId;
    public int capsuleId;
    public String itemUuid;
    public String subcategory;

    /**
     * flags is unused: the builder always passes 0.
     */
    public CapsuleNotificationData(CapsuleBuilder builder, int flags) {
        this.key = builder.key;
        this.category = builder.category;
        this.text = builder.text;
        this.subText = builder.subText;
        this.actionLabel = builder.actionLabel;
        this.smallIconRes = builder.smallIconRes;
        this.largeIconUrl = builder.largeIconUrl;
        this.title = builder.title;
        this.icon = builder.icon;
        this.ongoing = builder.ongoing;
        this.channel = builder.channel;
        this.clickable = builder.clickable;
        this.contentIntent = builder.contentIntent;
        this.deleteIntent = builder.deleteIntent;
        this.priority = builder.priority;
        this.colorIndex = builder.colorIndex;
        this.visible = builder.visible;
        this.notificationId = builder.notificationId;
    }

    /**
     * The capsule offering to add a recognised contact: its name and number lines, the add action
     * (insertIntent) until the contact is added, and a tap that opens the item (contentIntent).
     */
    public static CapsuleNotificationData createContactCapsule(String nameLine, String phoneLine, boolean added,
            PendingIntent insertIntent, PendingIntent contentIntent) {
        CapsuleBuilder builder = new CapsuleBuilder("ic_capsule_yoyo_memory_colorful", 0, nameLine, phoneLine, "");
        builder.title = nameLine;
        builder.visible = !added;
        builder.channel = AppContextHolder.getContext().getString(R.string.capsule_add_contact);
        builder.deleteIntent = insertIntent;
        builder.contentIntent = contentIntent;
        return builder.build();
    }
}
