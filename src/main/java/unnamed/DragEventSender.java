package unnamed;

import android.app.Activity;
import android.view.DragEvent;

/**
 * Hands a list's drag event to its activity, which asks for the permissions to read the dragged
 * content (ItemDragHelper.RequestPermissionCallback).
 */
public final class DragEventSender {
    private DragEventSender() {
    }

    public static void send(Activity activity, DragEvent event) {
        if (activity == null) {
            Logger4.error("DragEventSender", "getActivity() is null");
            return;
        }
        activity.requestDragAndDropPermissions(event);
    }
}
