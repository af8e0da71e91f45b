/*
 * Contract for making a capsule notification: a builder and remote views come from a context, and
 * capsule data and view bindings come from one CapsuleNotificationData.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

import com.hihonor.android.app.CapsuleData;

public interface CapsuleNotificationFactory {
    CapsuleData buildCapsuleData(CapsuleNotificationData capsuleData2);

    Notification.Builder createBuilder(Context context);

    RemoteViews createRemoteViews(Context context);

    void bindCapsule(RemoteViews remoteViews, CapsuleNotificationData capsuleData2);
}
