package com.hihonor.android.provider;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * Stand-in for the system's settings extension: per-user reads go to the settings of this
 * process's user.
 */
public final class SettingsEx {
    private SettingsEx() {
    }

    public static final class System {
        private System() {
        }

        public static int getIntForUser(ContentResolver resolver, String name, int def, int userId) {
            return Settings.System.getInt(resolver, name, def);
        }
    }

    public static final class Secure {
        private Secure() {
        }

        public static int getIntForUser(ContentResolver resolver, String name, int def, int userId) {
            return Settings.Secure.getInt(resolver, name, def);
        }
    }
}
