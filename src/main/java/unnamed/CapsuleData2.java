package unnamed;

import android.app.PendingIntent;

/**
 * One capsule notification as CapsuleBuilder.build() makes it: the builder's values at that
 * moment, plus the ids that the caller sets on the built capsule before showing it.
 */
public final class CapsuleData2 {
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
    public CapsuleData2(CapsuleBuilder builder, int flags) {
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
    }
}
