/*
 * Holds a notification action's icon, title, extras, remote inputs and flags, and can rebuild a
 * missing icon from a stored resource id.
 */
package unnamed;

import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction2 {
    public boolean allowGeneratedReplies;
    public IconCompat icon;
    public int iconResId;
    public final Bundle mExtras;
    public final RemoteInputEntry[] mRemoteInputs;
    public final boolean mShowsUserInterface;
    public final CharSequence title;

    public NotificationAction2(IconCompat iconCompat, CharSequence charSequence, Bundle bundle, RemoteInputEntry[] remoteInputs, RemoteInputEntry[] otherRemoteInputs, boolean showsUserInterface, boolean allowGeneratedReplies) {
        // The true assigned here is overwritten by the allowGeneratedReplies argument at the end
        // of the constructor.
        this.allowGeneratedReplies = true;
        this.icon = iconCompat;
        if (iconCompat != null) {
            // A type of -1 is resolved from mObj1 before the check.
            int type = iconCompat.mType;
            // type 2 is a resource icon
            if ((type == -1 ? IconTypeResolver.getType(iconCompat.mObj1) : type) == 2) {
                this.iconResId = iconCompat.getResId();
            }
        }
        this.title = NotificationTextUtils.limitLength(charSequence);
        // mExtras is never null: a missing bundle becomes an empty one.
        this.mExtras = bundle == null ? new Bundle() : bundle;
        this.mRemoteInputs = remoteInputs;
        this.mShowsUserInterface = showsUserInterface;
        this.allowGeneratedReplies = allowGeneratedReplies;
    }

    public final IconCompat getIcon() {
        // The rebuilt icon is cached in icon, so later calls return that same instance; with no
        // icon and a zero resource id, null is returned.
        if (this.icon == null) {
            int iconResId = this.iconResId;
            if (iconResId != 0) {
                this.icon = IconCompat.createWithResource(null, "", iconResId);
            }
        }
        return this.icon;
    }
}
