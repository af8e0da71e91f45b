package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.PowerManager;
import android.os.UserManager;
import android.provider.Settings;

/**
 * The permissions collecting needs, and the screens that ask for them. Syncing with the user's
 * other devices needs DISTRIBUTED_DATASYNC, which is the one required permission; notifications
 * are asked for beside it, and a refusal of them only loses the notifications. Collecting by
 * gesture also needs the right to draw over other apps.
 */
public final class PermissionUtils {
    public static final String SYNC_PERMISSION = "com.hihonor.permission.DISTRIBUTED_DATASYNC";

    /** The permissions that the permission screen asks for together. */
    private static final String[] REQUESTED_PERMISSIONS = {SYNC_PERMISSION, "android.permission.POST_NOTIFICATIONS"};

    private static final int PERMISSION_REQUEST_CODE = 100;

    private static final String FIRST_USE_ACTIVITY = "com.hihonor.collectcenter.view.userGuidance.FirstUseDialogActivity";

    private static final String TIP_ACTIVITY = "com.hihonor.collectcenter.view.userGuidance.TipDialogActivity";

    /** Tip dialog type of the first auto collect. */
    private static final int AUTO_COLLECT_FIRST = 12;

    private PermissionUtils() {
    }

    public static boolean hasAllPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasSyncPermission(Context context) {
        return context.checkSelfPermission(SYNC_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasAllRequiredPermissions(Context context) {
        return hasSyncPermission(context);
    }

    public static boolean hasPermissions(Context context) {
        return hasAllRequiredPermissions(context);
    }

    public static boolean hasBasicPermission(Context context) {
        return hasAllRequiredPermissions(context);
    }

    /**
     * Asks for the permissions; an activity is needed to ask, so other contexts ask nothing.
     */
    public static void requestPermissions(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).requestPermissions(REQUESTED_PERMISSIONS, PERMISSION_REQUEST_CODE);
        } else {
            Logger4.warn("PermissionUtils", "requestPermissions needs an activity");
        }
    }

    /**
     * True when every required permission is held; otherwise asks for them and returns false.
     */
    public static boolean requestAllFilesAndPermissions(Activity activity) {
        if (hasAllRequiredPermissions(activity)) {
            return true;
        }
        requestPermissions(activity);
        return false;
    }

    /**
     * Whether the app may draw over other apps.
     */
    public static boolean hasPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Opens the system page where the user allows drawing over other apps.
     */
    public static void requestPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startSafely(context, intent);
    }

    /**
     * True when collecting is agreed to (the collect switch or the stored consent; always for the
     * retail demo user) and the required permissions are held.
     */
    public static boolean checkTipsAndAllPermission(Context context) {
        UserManager userManager = context.getSystemService(UserManager.class);
        boolean agreed = (userManager != null && userManager.isDemoUser())
            || Settings.System.getInt(context.getContentResolver(), "collect_center_switch", -1) == 1
            || context.getSharedPreferences("collectcenter", Context.MODE_PRIVATE)
                .getBoolean("preference_allow_auto_file_collect_key", false);
        return agreed && hasAllRequiredPermissions(context);
    }

    /**
     * True when collecting may go ahead now; otherwise opens the first-use guide, which leads
     * through the agreement and the permissions, and returns false.
     */
    public static boolean checkFirstUseGuide(Context context) {
        if (checkTipsAndAllPermission(context)) {
            return true;
        }
        Intent intent = new Intent().setClassName(context, FIRST_USE_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startSafely(context, intent);
        return false;
    }

    /**
     * Shows the tip of the first automatic collect.
     */
    public static void startAutoCollectGuide(Context context) {
        Intent intent = new Intent().setClassName(context, TIP_ACTIVITY);
        intent.putExtra("type", AUTO_COLLECT_FIRST);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startSafely(context, intent);
    }

    /**
     * Asks the user to let the app run in the background without battery limits. Returns true
     * when the request was shown, false when the app is already exempt or it cannot be shown.
     */
    public static boolean requestExemption(Activity activity) {
        PowerManager powerManager = activity.getSystemService(PowerManager.class);
        if (powerManager != null && powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
            Uri.parse("package:" + activity.getPackageName()));
        return startSafely(activity, intent);
    }

    private static boolean startSafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Logger4.error("PermissionUtils", "start " + intent.getAction() + " failed: " + e.getClass().getSimpleName());
            return false;
        }
    }
}
