/*
 * Notification action value built either from a NotificationAction2 or from its parts, with the
 * title trimmed by NotifyUtil.limitLength.
 */
package unnamed;

import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.Arrays;

public final class NotificationAction {
    public boolean allowGeneratedReplies = true;
    public final CharSequence title;
    public final Bundle extras;
    public final ArrayList remoteInputs;
    public boolean showsUserInterface = true;

    public NotificationAction(NotificationAction2 source) {
        // The source's extras are copied into a new Bundle, so later changes to the source bundle
        // do not reach this action.
        this(
                source.getIcon(),
                source.title,
                new Bundle(source.mExtras),
                source.mRemoteInputs,
                source.allowGeneratedReplies,
                source.mShowsUserInterface);
    }

    public NotificationAction(
            IconCompat icon,
            CharSequence title,
            Bundle extras,
            RemoteInputEntry[] remoteInputs,
            boolean allowGeneratedReplies,
            boolean showsUserInterface) {

        this.title = NotifyUtil.limitLength(title);
        this.extras = extras;
        // A null array stays null rather than becoming an empty list; otherwise the entries are
        // copied into a new mutable list.
        this.remoteInputs = remoteInputs == null ? null : new ArrayList<>(Arrays.asList(remoteInputs));
        this.allowGeneratedReplies = allowGeneratedReplies;
        this.showsUserInterface = showsUserInterface;
    }
}
