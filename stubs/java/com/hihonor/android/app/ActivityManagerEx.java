package com.hihonor.android.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.ActivityThread;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Process;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the system's activity manager extension. Window modes are read and set through
 * the platform's (hidden) window configuration where it answers, and a recent task of this app is
 * brought back through its app tasks, and the last resumed activity is this process's resumed one.
 * A content node request does the system's part: when the target activity resolves on this device
 * (its app is installed), that activity is started with the request's bundle and its token, and
 * its app answers through the bundle's messenger; otherwise the request fails. What would read or
 * command other apps' activities otherwise is not available to an app: those requests fail, and
 * no notifier registered here is ever called.
 */
public class ActivityManagerEx {
    private static final Map<String, IHwActivityNotifierEx> NOTIFIERS = new ConcurrentHashMap<>();

    public static int getActivityWindowMode(Activity activity) {
        try {
            Object windowConfiguration = activity.getResources().getConfiguration().getClass()
                    .getField("windowConfiguration").get(activity.getResources().getConfiguration());
            return (Integer) windowConfiguration.getClass().getMethod("getWindowingMode").invoke(windowConfiguration);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return 0;
        }
    }

    public static void setLaunchWindowingMode(ActivityOptions options, int windowingMode, Context context) {
        try {
            ActivityOptions.class.getMethod("setLaunchWindowingMode", int.class).invoke(options, windowingMode);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // the platform does not take the mode: the options stay as they are
        }
    }

    /** Brings back one of this app's own tasks; as on the system, an unknown task id throws. */
    public static void startActivityFromRecents(int taskId, Bundle options) {
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application to start the task from", e);
        }
        for (ActivityManager.AppTask task : app.getSystemService(ActivityManager.class).getAppTasks()) {
            if (task.getTaskInfo().taskId == taskId) {
                task.moveToFront();
                return;
            }
        }
        throw new IllegalArgumentException("no recent task " + taskId);
    }

    public static int getCurrentUser() {
        return Process.myUid() / 100000;
    }

    /**
     * The resumed activity among this process's activity records (the only activities an app can
     * see), with the activity info it was started with; null when none of them is resumed.
     */
    public static ActivityInfo getLastResumedActivity() {
        try {
            Object thread = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
            Field records = thread.getClass().getDeclaredField("mActivities");
            records.setAccessible(true);
            Field resumed = Activity.class.getDeclaredField("mResumed");
            resumed.setAccessible(true);
            ActivityInfo last = null;
            for (Object record : ((Map<?, ?>) records.get(thread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity != null && resumed.getBoolean(activity)) {
                    Field infoField = record.getClass().getDeclaredField("activityInfo");
                    infoField.setAccessible(true);
                    last = (ActivityInfo) infoField.get(record);
                }
            }
            return last;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** Hands the request to the target activity when it resolves on this device. */
    public static boolean requestContentNode(ComponentName componentName, Bundle args, int token) {
        Context app = ActivityThread.currentApplication();
        if (app == null || componentName == null) {
            return false;
        }
        Intent request = new Intent().setComponent(componentName).putExtra("token", token)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (args != null) {
            request.putExtras(args);
        }
        if (app.getPackageManager().resolveActivity(request, 0) == null) {
            return false;
        }
        app.startActivity(request);
        return true;
    }

    public static void registerHwActivityNotifier(IHwActivityNotifierEx notifier, String reason) {
        NOTIFIERS.put(reason, notifier);
    }

    public static void unregisterHwActivityNotifier(IHwActivityNotifierEx notifier) {
        NOTIFIERS.values().remove(notifier);
    }

    public static Bundle getSplitScreenInfo() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLeftRightSplit", false);
        bundle.putInt("appSplitType", -1);
        return bundle;
    }

    public static boolean isTaskInSplitScreen(int taskId) {
        return false;
    }
}
