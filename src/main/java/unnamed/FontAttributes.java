/*
 * Groups style attribute ids for alpha, drawer layout, elevation, fonts and font providers as
 * static int fields.
 */
package unnamed;

/**
 * 属性资源ID。
 */

public final class FontAttributes {

    /**
     * Private so the class is only used through its static fields.
     */
    private FontAttributes() {
    }

    /**
     * The fields are not final, so any code can reassign them while the app runs.
     */
    public static int alpha = 2130968629;
    public static int drawerLayoutStyle = 2130969015;
    public static int elevation = 2130969027;
    public static int font = 2130969133;

    public static int fontProviderAuthority = 2130969135;

    public static int fontProviderCerts = 2130969136;

    public static int fontProviderFetchStrategy = 2130969137;

    public static int fontProviderFetchTimeout = 2130969138;

    public static int fontProviderPackage = 2130969139;

    public static int fontProviderQuery = 2130969140;

    public static int fontStyle = 2130969142;
    public static int fontVariationSettings = 2130969143;
    public static int fontWeight = 2130969144;
    public static int ttcIndex = 2130970448;
}
