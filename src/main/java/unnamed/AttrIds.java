/*
 * Holds integer identifiers for named layout, font-provider, inset and status-bar attributes as
 * static fields. Nothing here reads or changes them, and the values are kept exactly as written.
 * Code elsewhere reads each identifier by its field name.
 */
package unnamed;

public final class AttrIds {

    /**
     * These fields are static but not final, so they are not compile-time constants: callers read
     * the current value at run time instead of having it inlined into their own class files.
     */
    public static int layout_behavior = 2130969747;

    public static int font = 2130969133;

    public static int coordinatorLayoutStyle = 2130968928;


    public static int keylines = 2130969731;

    public static int fontProviderQuery = 2130969140;

    public static int layout_anchor = 2130969745;

    public static int fontVariationSettings = 2130969143;

    public static int fontProviderAuthority = 2130969135;

    public static int layout_keyline = 2130969810;

    public static int fontWeight = 2130969144;

    public static int fontProviderCerts = 2130969136;

    public static int layout_dodgeInsetEdges = 2130969796;

    public static int alpha = 2130968629;

    public static int statusBarBackground = 2130970239;

    public static int fontStyle = 2130969142;

    public static int layout_anchorGravity = 2130969746;

    public static int ttcIndex = 2130970448;

    public static int layout_insetEdge = 2130969809;

    public static int fontProviderPackage = 2130969139;

    public static int fontProviderFetchTimeout = 2130969138;

    public static int fontProviderFetchStrategy = 2130969137;

    /**
     * The private constructor blocks instantiation from outside, since the class only carries
     * static fields.
     */
    private AttrIds() {
    }

}
