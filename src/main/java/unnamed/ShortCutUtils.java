/*
 * Manages the launcher shortcut that opens FullScreenWindowActivity. Existence is checked for two
 * shortcut ids by asking the launcher's settings provider, with a fallback to ShortcutManager's
 * pinned shortcuts when that call is refused. A new shortcut is pinned only while the app process
 * is in the foreground, and the dynamic shortcut can be rebuilt with the current app name. A
 * preference flag records that a shortcut was found, so later checks stop early.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.userGuidance.TipDialogActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class ShortCutUtils {
    public static void checkAndShowShortcutDialog(Context context) {
        // Does no work outside the China region.
        if (DistributedFilesManagerUtils.isNotChinaRegion()) {
            Logger4.info("ShortCutUtils", "checkAndShowShortcutDialog device is oversea");
            return;
        }
        // A stored 1 means a shortcut was already found; any other stored value runs the existence
        // check.
        if (AppUtils2.getPrefInt(context, "collectcenter", "create_shortcut_default") != 1) {
            if (isShortcutExisting(context)) {
                Logger4.info("ShortCutUtils", "checkAndShowShortcutDialog Shortcut already Exist");
                AppUtils2.putPrefInt(context, "collectcenter", "create_shortcut_default", 1);
                return;
            }
            Logger4.info("ShortCutUtils", "checkAndShowShortcutDialog need show create shortcut dialog");
            return;
        }
        Logger4.info("ShortCutUtils", "checkAndShowShortcutDialog Shortcut Tips have been shown before");
    }

    public static boolean isShortcutUpdated(Context context) {
        if (context == null) {
            Logger4.info("ShortCutUtils", "isShortcutUpdated: context is null");
            return false;
        }
        String string = context.getString(StringResources2.app_name);
        if (TextUtils.isEmpty(string)) {
            Logger4.info("ShortCutUtils", "isShortcutUpdated: appName is null");
            return false;
        }
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        if (shortcutManager == null) {
            Logger4.info("ShortCutUtils", "isShortcutUpdated: shortcutManager is null");
            return false;
        }
        // Only the dynamic shortcut with the full-screen id is compared. If the app name resource
        // now differs from that shortcut's short label, the result is false; with no such
        // shortcut, it is also false.
        for (ShortcutInfo shortcutInfo : shortcutManager.getDynamicShortcuts()) {
            if ("com.hihonor.collectcenter.FullScreenWindowActivity".equals(shortcutInfo.getId())) {
                return string.equals(shortcutInfo.getShortLabel());
            }
        }
        return false;
    }

    public static void createShortCutById(Context context, String str) {
        if (context == null) {
            Logger4.info("ShortCutUtils", "createShortCut: context is null");
            return;
        }
        Logger4.info("ShortCutUtils", "createShortCut: shortcutId is ".concat(str));
        // Either known id counts as a duplicate, so the user gets a toast and no second pin
        // request is made.
        if (isShortcutExisting(context)) {
            Toast.makeText(context, context.getResources().getString(StringResources2.toast_shortcut_duplicate, context.getString(StringResources2.app_name)), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        ComponentName componentName = new ComponentName(context.getPackageName(), FullScreenWindowActivity.class.getName());
        intent.setClass(context, FullScreenWindowActivity.class);
        intent.setComponent(componentName);
        // The launched activity receives CLEAR_TOP and the FROM_SHORTCUT extra when the shortcut
        // is tapped.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("FROM_SHORTCUT", true);
        ShortcutInfo build = new ShortcutInfo.Builder(context, str).setIcon(Icon.createWithResource(context, DrawableResourceIds.ic_launcher)).setIntent(intent).setActivity(componentName).setShortLabel(context.getString(StringResources2.app_name)).setLongLabel(context.getString(StringResources2.app_name)).build();
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        if (shortcutManager != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                if (runningAppProcesses != null) {
                    for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                        // Importance 100 is ActivityManager's foreground level. The pin request is
                        // sent only when this package's process reports it.
                        if (runningAppProcessInfo.processName.equals(context.getPackageName()) && runningAppProcessInfo.importance == 100) {
                            try {
                                // Any failure of the request is logged and swallowed, so callers
                                // get no result either way.
                                shortcutManager.requestPinShortcut(build, null);
                                return;
                            } catch (RuntimeException unused) {
                                Logger4.error("ShortCutUtils", "request PinShortcut error, RuntimeException occurred.");
                                return;
                            } catch (Exception unused2) {
                                Logger4.error("ShortCutUtils", "request PinShortcut error, Exception occurred.");
                                return;
                            }
                        }
                    }
                }
            }
            // Reached when no matching foreground process is found or the process list is
            // unavailable; a null ShortcutManager exits without logging.
            Logger4.warn("ShortCutUtils", "request PinShortcut error, app is not in foreground");
        }
    }

    public static void createShortCut(Context context) {
        createShortCutById(context, "com.hihonor.collectcenter.FullScreenWindowActivity");
    }

    public static boolean isShortcutExisting(Context context) {
        // Both ids are checked, so a shortcut pinned under either one counts as present.
        return isShortcutExist(context, "yoyo_memories") || isShortcutExist(context, "com.hihonor.collectcenter.FullScreenWindowActivity");
    }

    public static boolean isShortcutExist(Context context, String str) {
        if (context == null) {
            Logger4.warn("ShortCutUtils", "check isShortcutExist context is null");
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putString("package", context.getPackageName());
        bundle.putString("class", FullScreenWindowActivity.class.getName());
        bundle.putString("shortcut_id", str);
        try {
            // The launcher provider answers with a boolean under the key result; a missing bundle
            // counts as absent.
            Bundle call = context.getContentResolver().call("com.hihonor.android.launcher.settings", "get_self_pinned_shortcut", (String) null, bundle);
            if (call == null) {
                Logger4.warn("ShortCutUtils", "isShortcutExist get launcher result is null");
                return false;
            }
            return call.getBoolean("result", false);
        } catch (SecurityException unused) {
            Logger4.error("ShortCutUtils", "isShortcutExist has SecurityException");
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            if (shortcutManager == null) {
                return false;
            }
            List<ShortcutInfo> shortcuts = shortcutManager.getShortcuts(15);
            if (shortcuts == null || shortcuts.size() == 0) {
                return false;
            }
            for (ShortcutInfo shortcutInfo : shortcuts) {
                if (TextUtils.equals(str, shortcutInfo.getId()) && shortcutInfo.isPinned()) {
                    return true;
                }
            }
            return false;
        } catch (Exception unused2) {
            Logger4.error("ShortCutUtils", "isShortcutExist has other Exception");
            return false;
        }
    }

    public static void jumpToTipDialog(Context context) {
        Logger4.info("ShortCutUtils", "jump To Tip Dialog");
        Intent intent = new Intent();
        intent.setClass(context, TipDialogActivity.class);
        intent.putExtra("type", 8);
        // In freeform mode the dialog is launched in window mode; otherwise it starts through the
        // safe-start helper.
        if (CollectCenterUtils.isFreeformMode(CollectCenterUtils.getActivityFromContext(context))) {
            CollectCenterUtils.startActivityInWindowMode(context, intent);
        } else {
            CollectCenterUtils.startActivitySafely(context, intent, true);
        }
    }

    public static void updateShortCut(Context context) {
        if (context == null) {
            Logger4.info("ShortCutUtils", "updateShortCut: context is null");
            return;
        }
        Logger4.info("ShortCutUtils", "updateShortCut:");
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        ComponentName componentName = new ComponentName(context.getPackageName(), FullScreenWindowActivity.class.getName());
        intent.setClass(context, FullScreenWindowActivity.class);
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("FROM_SHORTCUT", true);
        // Built the same way as the pinned shortcut in createShortCutById and with the same id, so
        // its labels follow the current app name.
        ShortcutInfo build = new ShortcutInfo.Builder(context, "com.hihonor.collectcenter.FullScreenWindowActivity").setIcon(Icon.createWithResource(context, DrawableResourceIds.ic_launcher)).setIntent(intent).setActivity(componentName).setShortLabel(context.getString(StringResources2.app_name)).setLongLabel(context.getString(StringResources2.app_name)).build();
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        if (shortcutManager != null) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(build);
            // Replaces the whole dynamic shortcut set with this single entry, so any other dynamic
            // shortcuts are dropped.
            shortcutManager.setDynamicShortcuts(arrayList);
        }
    }
}
