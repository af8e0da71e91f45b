/*
 * Process-wide helper for screen and device state. A lazily created singleton holds a
 * ScreenModeListener. Static code keeps one shared ScreenBroadcastReceiver for screen-off and
 * user-present broadcasts and tracks whether it is registered, so unregistering happens at most
 * once per registration. registerScreenListener hands work to an InitTask on the TaskExecutor
 * rather than doing it on the caller's thread. Static checks report whether the user is still
 * locked and, through reflection on a platform fold-screen class, whether a vertical
 * inward-folding device shows its main display; any failure there yields false.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.UserManager;

import com.hihonor.collectcenter.common.ScreenBroadcastReceiver;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ScreenManager {
    /**
     * Static, so it is shared by every instance and by the static register method.
     */
    public static boolean isReceiverRegistered;
    public static ScreenBroadcastReceiver screenReceiver;
    public final ScreenModeListener callbackHelper;
    public boolean isEnabled = true;
    public boolean isLocked;

    public ScreenManager() {
        new Handler(Looper.getMainLooper());
        this.callbackHelper = new ScreenModeListener(this);
    }

    private static void registerScreenReceiver(Context context) {
        // The receiver object is created once and reused by later registrations.
        if (screenReceiver == null) {
            screenReceiver = new ScreenBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.USER_PRESENT");
        Entities2.registerReceiver(context, screenReceiver, filter);
        // Set only after the register call returns; if that call throws, the flag stays false.
        isReceiverRegistered = true;
    }

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    public static volatile ScreenManager instance;

    public void registerScreenListener(Context context) {
        if (context == null) {
            Logger3.error("ScreenManager", "mContext is null");
            return;
        }
        // The work runs asynchronously, so a receiver may not be registered yet when this returns.
        TaskExecutor.getInstance().execute(new InitTask(context, 15));
    }

    public void unregisterScreenListener(Context context) {
        if (context == null) {
            Logger3.error("ScreenManager", "mContext is null");
            return;
        }
        // Skips the unregister call when nothing is registered, so repeated calls do no harm.
        if (isReceiverRegistered) {
            Entities2.unregisterReceiver(context, screenReceiver);
            isReceiverRegistered = false;
        }
    }

    public static ScreenManager getInstance() {
        if (instance == null) {
            synchronized (ScreenManager.class) {
                if (instance == null) {
                    instance = new ScreenManager();
                }
            }
        }
        return instance;
    }

    public static void registerReceiver(Context context) {
        registerScreenReceiver(context);
    }

    public static boolean isDeviceLocked(Context context) {
        boolean z = false;
        if (context == null) {
            return false;
        }
        // A missing UserManager counts as unlocked; only a user that is not yet unlocked gives
        // true.
        UserManager userManager = (UserManager) context.getApplicationContext().getSystemService(UserManager.class);
        if (userManager != null && !userManager.isUserUnlocked()) {
            z = true;
        }
        MiscUtils2.logBooleanValue("isDeviceLocked = ", "ScreenManager", z);
        return z;
    }

    public static boolean isVerticalFoldMainDisplay() {
        try {
            // On devices without this class, ClassNotFoundException is caught below and the result
            // is false.
            Class<?> foldScreenManagerClass = Class.forName("com.hihonor.android.fsm.HwFoldScreenManagerEx");
            Field displayModeMainField = foldScreenManagerClass.getField("DISPLAY_MODE_MAIN");
            displayModeMainField.setAccessible(true);
            // The field is static, so it is read with a null receiver.
            int mainMode = displayModeMainField.getInt(null);
            Method getDisplayModeMethod = foldScreenManagerClass.getDeclaredMethod("getDisplayMode", new Class[0]);
            getDisplayModeMethod.setAccessible(true);
            // Needs an accessible no-argument constructor; otherwise the catch returns false.
            Object foldScreenManagerInstance = foldScreenManagerClass.newInstance();
            Object result = getDisplayModeMethod.invoke(foldScreenManagerInstance, new Object[0]);
            if (!(result instanceof Integer)) {
                return false;
            }
            int mode = (int) result;
            // True only when the current mode equals the main mode and the device also reports a
            // vertical inward fold.
            if (mode != mainMode || !isVerticalInwardFold()) {
                return false;
            }
            return true;
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException e) {
            Logger4.error("ScreenManager", "isVerticalFoldDevicesAndMainDisplayMode Exception: " + e.getClass());
            return false;
        } catch (Exception e) {
            MessageFormats.logErrorMessage(e, new StringBuilder("unknown Exception: "), "ScreenManager");
            return false;
        }
    }

    public static boolean isVerticalInwardFold() {
        try {
            Class<?> cls = Class.forName("com.hihonor.android.fsm.HwFoldScreenManagerEx");
            // Invoked with a null receiver because it is called as a static method.
            Object result = cls.getMethod("isVerticalInwardFoldDevice", new Class[0]).invoke(null, new Object[0]);
            // Any non-Boolean result, including null, counts as false.
            if (result instanceof Boolean) {
                return (boolean) (Boolean) result;
            }
            return false;
        } catch (ClassNotFoundException e) {
            Logger4.error("ScreenManager", "isVerticalInwardFoldDevice has ClassNotFoundException");
            return false;
        } catch (IllegalAccessException e) {
            Logger4.error("ScreenManager", "isVerticalInwardFoldDevice has IllegalAccessException");
            return false;
        } catch (NoSuchMethodException e) {
            Logger4.error("ScreenManager", "isVerticalInwardFoldDevice has NoSuchMethodException");
            return false;
        } catch (InvocationTargetException e) {
            Logger4.error("ScreenManager", "isVerticalInwardFoldDevice has InvocationTargetException");
            return false;
        } catch (Exception e) {
            MessageFormats.logErrorMessage(e, new StringBuilder("isVerticalInwardFoldDevice Exception is"), "ScreenManager");
            return false;
        }
    }
}
