package com.hihonor.android.fluency;

import android.view.View;

/**
 * Stand-in for the system's jank detector: this device has no such detector, so a measured span
 * is begun and ended without a report.
 */
public final class FluencyDetectorManagerEx {
    private FluencyDetectorManagerEx() {
    }

    /** What to watch in a span: a view, a tag and a timeout. */
    public static final class ConfigurationEx {
        private final int id;
        private final View view;
        private String tag;
        private long timeout;

        private ConfigurationEx(int id, View view) {
            this.id = id;
            this.view = view;
        }

        public static ConfigurationEx withView(int id, View view) {
            return new ConfigurationEx(id, view);
        }

        public ConfigurationEx setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public ConfigurationEx setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }
    }

    public static void begin(int token, ConfigurationEx configuration) {
    }

    public static void end(int token) {
    }
}
