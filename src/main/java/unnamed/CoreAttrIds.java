/*
 * Holds a fixed set of integer attribute ids as public static int fields, one per attribute name.
 * The fields are not final, so any class can reassign them at runtime. The private constructor
 * stops the class from being instantiated, so it serves only as a holder of these values.
 */
package unnamed;

public final class CoreAttrIds {

    public static int alpha = 2130968629;
    public static int font = 2130969133;
    public static int fontProviderAuthority = 2130969135;
    public static int fontProviderCerts = 2130969136;
    public static int fontProviderFetchStrategy = 2130969137;
    public static int fontProviderFetchTimeout = 2130969138;
    public static int fontProviderPackage = 2130969139;
    public static int fontProviderQuery = 2130969140;
    public static int fontProviderSystemFontFamily = 2130969141;
    public static int fontStyle = 2130969142;
    public static int fontVariationSettings = 2130969143;
    public static int fontWeight = 2130969144;
    public static int lStar = 2130969732;
    public static int nestedScrollViewStyle = 2130970013;
    public static int queryPatterns = 2130970093;
    public static int shortcutMatchRequired = 2130970172;
    public static int ttcIndex = 2130970448;

    private CoreAttrIds() {
    }
}
