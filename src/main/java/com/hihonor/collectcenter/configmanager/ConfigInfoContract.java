/*
 * Shared constants: the integer method and usage types matched against the XML type attributes,
 * and the system settings keys written for each method.
 */
package com.hihonor.collectcenter.configmanager;

public class ConfigInfoContract {

    /**
     * The parser drops type 0, and ConfigManager writes a setting only for these three types.
     */
    public static final class CollectMethodType {

        public static final int FREE_MARK = 1;

        public static final int WEB_PAGES = 2;

        public static final int SCREEN_RECORDER = 3;

    }

    public static final class UsageType {

        public static final int DRAG = 1;

        public static final int SHARE = 2;

    }

    public static final class SettingsKey {

        public static final String SUPPORT_FREE_MARKS = "isSupportSaveFreeMarks";

        public static final String SUPPORT_WEB_PAGES = "isSupportSaveWebpages";

        public static final String SUPPORT_SCREEN_RECORDER = "isSupportSaveScreenRecorder";

    }

}
