/*
 * Collects the settings for a capsule notification and turns them into a CapsuleNotificationData.
 * The constructor fixes the key, category, text, sub text and action label as final fields. The
 * other fields start as null, false, 0 or -1, and callers set them by assigning the public fields
 * before calling build().
 */
package unnamed;

import android.app.PendingIntent;

public final class CapsuleBuilder {
    public final String actionLabel;
    public String channel;
    public int colorIndex;

    public final String key;
    public String largeIconUrl;
    public final String subText;
    public boolean visible;

    /**
     * Icon resource and priority start at -1 and both intents at null, so any of them left
     * unassigned before build() reach CapsuleNotificationData in that state.
     */
    public CapsuleBuilder(String key, int category, String text, String subText, String actionLabel) {
        this.smallIconRes = -1;
        this.largeIconUrl = null;
        this.title = null;
        this.icon = null;
        this.ongoing = false;
        this.channel = null;
        this.clickable = false;
        this.contentIntent = null;
        this.deleteIntent = null;
        this.priority = -1;
        this.key = key;
        this.text = text;
        this.subText = subText;
        this.actionLabel = actionLabel;
        this.category = category;
    }

    /**
     * Each call creates a new CapsuleNotificationData from this builder's current values. Later changes to
     * the builder do not affect one already built.
     */
    public final CapsuleNotificationData build() {
        return new CapsuleNotificationData(this, 0);
    }

    public final int category;

    public final String text;
    public int smallIconRes;
    public String title;
    public String icon;
    public boolean ongoing;
    public boolean clickable;
    public PendingIntent contentIntent;
    public PendingIntent deleteIntent;
    public int priority;
    public int notificationId;
}
