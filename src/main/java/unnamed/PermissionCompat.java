package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Binder;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks and requests.
 */
public final class PermissionCompat {
    private PermissionCompat() {
    }

    /**
     * Whether the calling process holds the permission (PackageManager.PERMISSION_GRANTED or
     * PERMISSION_DENIED).
     */
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Binder.getCallingPid(), Binder.getCallingUid());
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
