/*
 * Routes a drag-and-drop arriving from outside to a place that can take its data. It looks among
 * the activities that ActivityLifecycleListener tracks for a live ComponentActivity. If it finds
 * one, it requests drag permissions and, depending on a permission check, either dispatches the
 * clip data to it or falls back to the drag capsule activity. With no usable activity it opens the
 * capsule activity directly.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.view.DragEvent;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class DragInDataProcessor {
    private static final String TAG = "DragInDataProcessor";

    /**
     * Only runs the first-use guide check for the given activity; it does not read any drag data.
     */
    public static void processDragDropInActivity(ComponentActivity activity) {
        checkFirstUseGuideForActivity(activity);
    }

    public static void processDragDropIn(DragEvent dragEvent) {
        // A null event is logged and ignored, so no activity is started.
        if (dragEvent == null) {
            Logger4.error(TAG, "processDragDropIn, dragEvent is null,return");
            return;
        }

        // The first element that is a ComponentActivity is used; plain Activity entries are
        // skipped, and a null or empty list leaves activity null.
        ArrayList activityList = ActivityLifecycleListener.getInstance().trackedActivities;

        // Use the first tracked activity that is a ComponentActivity
        ComponentActivity activity = null;
        if (activityList != null && !activityList.isEmpty()) {
            Iterator iterator = activityList.iterator();
            while (iterator.hasNext()) {
                Activity candidate = (Activity) iterator.next();
                if (candidate instanceof ComponentActivity) {
                    activity = (ComponentActivity) candidate;
                    break;
                }
            }
        }

        // A finishing or destroyed activity is treated like a missing one, and the drag goes to
        // the capsule activity with two empty strings.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            ArrayList pendingItems = CommonUtilMethod.pendingItems;
            Logger4.info("CommonUtilMethod", "startProcessActivity");
            CommonUtilMethod.startDragCapsuleActivity(dragEvent,"","");
        } else {
            ClipData clipData = dragEvent.getClipData();
            // Android requires requestDragAndDropPermissions before content URIs in the drag's
            // clip data can be read from outside this app.
            activity.requestDragAndDropPermissions(dragEvent);
            // When the permission check passes, the clip data is wrapped in an intent marked with
            // scene "dragScene" and handed to the executor. When it fails, an activity runnable is
            // queued and the capsule activity is started as well.
            if (PermissionUtils.checkTipsAndAllPermission(activity)) {
                Intent intent = new Intent();
                intent.putExtra("scene", "dragScene");
                intent.putExtra("clipData", clipData);
                TaskExecutor.getInstance().execute(new DispatchRunnable3(4, activity, intent));
            } else {
                TaskExecutor.getInstance().execute(new ActivityRunnable(activity, 1));
                Logger4.info("CommonUtilMethod", "startProcessActivity");
                CommonUtilMethod.startDragCapsuleActivity(dragEvent,"","");
            }
        }
    }

    private static void checkFirstUseGuideForActivity(ComponentActivity activity) {
        PermissionUtils.checkFirstUseGuide(activity);
    }
}
