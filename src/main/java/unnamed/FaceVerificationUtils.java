/*
 * Static helpers for app-lock authentication. authenticate builds a titled prompt offering PIN,
 * face or fingerprint and starts the system fusion-auth service. Results go to an
 * AuthResultCallback through FaceVerificationCallback. Two static fields hold shared state:
 * lastAuthTime throttles authenticate, and appLockEnabled keeps the last value given to
 * setAppLockEnabled. The other methods read the security switch and the keyguard state, or decide
 * whether to show a lock tip dialog, which a stored counter limits.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.hihonor.android.coauth.fusion.FusionAuth;
import com.hihonor.android.coauth.fusion.FusionAuthContext;
import com.hihonor.android.coauth.fusion.FusionAuthType;
import com.hihonor.android.coauth.fusion.UiConfig;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.view.userGuidance.TipDialogActivity;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FaceVerificationUtils {
    /**
     * Set by setAppLockEnabled before any attempt to write system settings, so it keeps the new
     * value even when that write fails.
     */
    public static boolean appLockEnabled;
    /**
     * Wall-clock time in milliseconds of the last authenticate call that passed the throttle.
     */
    public static long lastAuthTime;

    public static void authenticate(AuthResultCallback callback, boolean fullscreen) {
        Context context = CollectCenterApplication.baseInstance;
        // A call within 200 ms of the last accepted one returns without starting a prompt or
        // calling back. For example, a second call 150 ms later does nothing.
        if (System.currentTimeMillis() - lastAuthTime < 200) {
            Logger4.warn("FaceVerificationUtils", "can't auth too frequently.");
            return;
        }
        final SmallWindowManager smallWindowManager = SmallWindowManager.INSTANCE;
        // Posts a SmallWindowTask of type 3 to the window manager's main handler before the prompt
        // is built.
        smallWindowManager.mainHandler.post(new SmallWindowTask(smallWindowManager, 3));
        // The timestamp is set only after the throttle check passes, so dropped calls do not push
        // the window forward.
        lastAuthTime = System.currentTimeMillis();
        // Whether the caller is on the main looper is handed to FaceVerificationCallback together
        // with the result callback.
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        // The PIN, password and pattern titles all use the same unlock-by-password string filled
        // with the app name. The face, fingerprint and combined titles each use their own string.
        String format = String.format(context.getString(StringResources2.unlock_by_password), context.getString(StringResources2.app_name));
        String format2 = String.format(context.getString(StringResources2.unlock_by_password), context.getString(StringResources2.app_name));
        String format3 = String.format(context.getString(StringResources2.unlock_by_password), context.getString(StringResources2.app_name));
        String format4 = String.format(context.getString(StringResources2.unlock_by_face), context.getString(StringResources2.app_name));
        String format5 = String.format(context.getString(StringResources2.unlock_by_finger), context.getString(StringResources2.app_name));
        String format6 = String.format(context.getString(StringResources2.unlock_by_face_or_finger), context.getString(StringResources2.app_name));
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("titleType", "customTemplate");
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("pinTitle", format);
            jSONObject2.put("passwordTitle", format2);
            jSONObject2.put("patternTitle", format3);
            jSONObject2.put("faceTitle", format4);
            jSONObject2.put("fingerTitle", format5);
            jSONObject2.put("facefingerTitle", format6);
            jSONObject.put("template", jSONObject2);
        } catch (JSONException e) {
            Logger4.error("FaceVerificationUtils", "Failed to build title JSON");
        }
        String jSONObject3 = jSONObject.toString();
        // fullscreen turns on fullscreen mode; both variants use Gaussian blur.
        UiConfig build = fullscreen ? new UiConfig.Builder().setTitle(jSONObject3).setEnableFullscreenMode().setEnableGaussianBlur().build() : new UiConfig.Builder().setTitle(jSONObject3).setEnableGaussianBlur().build();
        // Offers PIN, face and fingerprint in that order. The UI config carries the JSON title
        // template.
        FusionAuthContext build2 = new FusionAuthContext.Builder(context).setAuthType(Arrays.asList(FusionAuthType.PIN, FusionAuthType.FACE, FusionAuthType.FINGERPRINT)).setUiConfig(build).build();
        try {
            Logger4.info("FaceVerificationUtils", "auth start");
            FusionAuth.getInstance().fusionAuth(build2, new FaceVerificationCallback(callback, onMainThread));
            Logger4.info("FaceVerificationUtils", "start FaceRecognize");
        } catch (SecurityException e2) {
            Logger4.error("FaceVerificationUtils", "auth fail SecurityException");
        }
    }

    public static boolean isSecuritySwitchOn(Context context) {
        // The switch counts as on only when the system setting equals exactly 1. A missing setting
        // reads as 0, which means off.
        return Settings.System.getInt(context.getContentResolver(), "collect_key_security_switch", 0) == 1;
    }

    public static boolean isKeyguardSecure2(Context context) {
        // Asks KeyguardManager whether the lock screen is secured, for example by a PIN, pattern
        // or password.
        return ((KeyguardManager) context.getSystemService("keyguard")).isKeyguardSecure();
    }

    public static void setAppLockEnabled(boolean z) {
        appLockEnabled = z;
        Context context = CollectCenterApplication.baseInstance;
        // Writing Settings.System needs the WRITE_SETTINGS grant. Without it the write is skipped
        // and only a warning is logged.
        if (Settings.System.canWrite(context)) {
            try {
                Settings.System.putInt(context.getContentResolver(), "collect_key_app_lock", z ? 1 : 0);
                Logger4.info("FaceVerificationUtils", "Successfully wrote collect_key_app_lock to Settings.System.");
                // A successful write returns here. Every failure path, including a missing grant,
                // falls through to the final error log.
                return;
            } catch (IllegalArgumentException e) {
                Logger4.error("FaceVerificationUtils", "Failed to write collect_key_app_lock to Settings.System due to IllegalArgumentException (key is secure): " + e.getMessage(), e);
            } catch (SecurityException e2) {
                Logger4.error("FaceVerificationUtils", "Failed to write collect_key_app_lock to Settings.System due to SecurityException: " + e2.getMessage(), e2);
            } catch (Exception e3) {
                Logger4.error("FaceVerificationUtils", "Unexpected error writing collect_key_app_lock to Settings.System: " + e3.getMessage(), e3);
            }
        } else {
            Logger4.warn("FaceVerificationUtils", "No WRITE_SETTINGS permission for Settings.System. Skipping System write attempt.");
        }
        Logger4.error("FaceVerificationUtils", "CRITICAL ERROR: Failed to write collect_key_app_lock to any Settings store (System, Secure, Global). This setting might not be persisted.");
    }

    public static void popLockDialog(Context context) {
        // The need_pop_lock_dialog_key preference must be true. It is set back to false after a
        // dialog is started.
        boolean prefBoolean = AppUtils2.getPrefBoolean(context, "need_pop_lock_dialog_key");
        if (!prefBoolean) {
            Logger4.info("FaceVerificationUtils", "not need pop lock dialog");
            return;
        }
        // Continues only while memory collection is sending or collecting.
        if (!MemoryCollectUtils.getInstance().isSending && !MemoryCollectUtils.getInstance().isCollecting) {
            Logger4.info("FaceVerificationUtils", "not support yoyo memory or not support dialog memory.");
            return;
        }
        int pref = AppUtils2.getPrefInt(CollectCenterApplication.baseInstance, "collectcenter", "pop_lock_app_key");
        // A stored count above 2 stops any further dialogs. Counts 0, 1 and 2 each allow one more,
        // so a count that starts at 0 allows at most three dialogs.
        if (pref > 2) {
            return;
        }
        int pref2 = pref + 1;
        Logger4.info("FaceVerificationUtils", "popLockDialog");
        Intent intent = new Intent();
        intent.setClass(context, TipDialogActivity.class);
        intent.putExtra("type", 13);
        // In freeform mode the dialog activity starts in window mode. Otherwise it starts through
        // startActivitySafely.
        if (CollectCenterUtils.isFreeformMode(CollectCenterUtils.getActivityFromContext(context))) {
            CollectCenterUtils.startActivityInWindowMode(context, intent);
        } else {
            CollectCenterUtils.startActivitySafely(context, intent, true);
        }
        // The incremented count and the cleared flag are stored only after the start call returns.
        AppUtils2.putPrefInt(CollectCenterApplication.baseInstance, "collectcenter", "pop_lock_app_key", pref2);
        AppUtils2.putPrefBoolean(context, "collectcenter", "need_pop_lock_dialog_key", false);
    }
}
