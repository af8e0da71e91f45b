package com.hihonor.android.app.pluginmanager;

import android.content.Context;

/**
 * Stand-in for the system's plug-in update manager. Plug-in updates come from the vendor's
 * update service, which this device lacks: the manager exists and updates nothing.
 */
public final class PluginUpdateManager {
    private static PluginUpdateManager instance;

    private PluginUpdateManager() {
    }

    public static synchronized PluginUpdateManager getInstance(Context context) {
        if (instance == null) {
            instance = new PluginUpdateManager();
        }
        return instance;
    }
}
