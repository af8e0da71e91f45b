/*
 * Holds public static numeric identifiers for collection types, numbered 1 to 10. It also holds
 * string keys for the version, app info, activity list and all-info config fields.
 */
package com.hihonor.collectcenter.gesturecollect.config;

public class CollectConfigConstants {
    /**
     * This numbering differs from WebCollector's own type codes, where 3 is CONTENT_EXTRACT and 4
     * is TRIGGER_COLLECT, so the two sets are not interchangeable.
     */
    public static int TYPE_WEB_COLLECT = 1;

    public static int TYPE_VIDEO_COLLECT = 2;

    public static int TYPE_GLOBAL_WRITE = 3;

    public static int TYPE_CONTENT_EXTRACT = 4;

    public static int TYPE_PICTURE_COLLECT = 5;

    public static int TYPE_DOCUMENT_COLLECT = 6;

    public static int TYPE_SCREEN_RECORDING = 7;

    public static int TYPE_SCREENSHOT = 8;

    public static int TYPE_LONG_SCREENSHOT = 9;

    public static int TYPE_URL_COLLECT = 10;

    public static String VERSION = "version";

    public static String APP_INFO = "appInfo";

    public static String ALL_ACTIVITY_LIST = "allActivityList";

    public static String ALL_INFO = "allInfo";
}
