/*
 * Shared string keys and version codes for the privacy pages; the terms code 1642 is the literal
 * the user agreement activity passes when building its URL.
 */
package com.hihonor.aiso.ui.privacyauthor;

public class PrivacyConst {
    public static final String AMS_MODE = "MagicVoice.amsMode";
    public static final String NORMAL_MODE = "normal";
    public static final String NORMAL_TEST = "test";
    public static final String PRODUCT_ENV_KEY = "online_ams_prd_server";
    public static final String TEST_ENV_KEY = "online_ams_test_server";
    public static final int YOYO_AI_PRIVACY_VERSION = 1643;
    public static final int YOYO_AI_TERMS_VERSION = 1642;
}
