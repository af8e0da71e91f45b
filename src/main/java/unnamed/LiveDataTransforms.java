package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Size conversion for the custom views (density-independent pixels to screen pixels), the event
 * type of a key trigger, and the dialog that sends the user to a denied permission.
 */
public final class LiveDataTransforms {
    private LiveDataTransforms() {
    }

    /** The clone ability version of the old phone in a clone restore (BackupProvider sets it). */
    public static int oldPhoneVersion;

    /**
     * The new phone's ability info (db_version, version) that the clone app hands over when a backup
     * starts; the backup query reads it, and it is cleared when the backup completes.
     */
    public static Bundle newPhoneAbilityInfo;

    /**
     * Whether the brain agent SDK's caller may bind the agent without being one of the packages
     * that BrainAgentClient.bindBrainService lists (the launcher and the assistant). This app is
     * such a caller: collection creation, related memories and the AI search's local search each
     * name it as the agent's caller, so it answers true.
     */
    public static boolean isWhitelisted() {
        return true;
    }

    /** dp converted to whole pixels of the device's screen density. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Spreads the bits of the first count words of x over 2 * count words of zz, a zero bit after
     * each: the square of a binary-field element before reduction.
     */
    public static void squareSpread(int count, long[] x, long[] zz) {
        org.bouncycastle.math.raw.Interleave.expand64To128(x, 0, count, zz, 0);
    }

    /**
     * The key trigger's event type from its data URI (query "ai_key_event_type"): 0 click, 1
     * photo, 2 recording. A missing or unreadable value is a click.
     */
    public static int parseEventType(Uri data) {
        String value = data == null || data.isOpaque() ? null : data.getQueryParameter("ai_key_event_type");
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Explains a permission that was denied for good and offers the app's settings page, where it
     * can be granted. The activity closes once the dialog is answered.
     */
    public static void showPermissionDialog(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> activity.finish())
                .show();
    }
}
