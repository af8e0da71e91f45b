/*
 * Holds attribute ids for card styling as public static ints: background colour, corner radius,
 * elevation, compat padding and content padding.
 */
package unnamed;

public final class CardViewAttributes {
    public static int cardBackgroundColor = 2130968746;
    public static int cardCornerRadius = 2130968747;
    public static int cardElevation = 2130968748;
    public static int cardMaxElevation = 2130968750;
    public static int cardPreventCornerOverlap = 2130968751;
    public static int cardUseCompatPadding = 2130968752;
    public static int cardViewStyle = 2130968753;
    public static int contentPadding = 2130968918;
    public static int contentPaddingBottom = 2130968919;
    public static int contentPaddingLeft = 2130968921;
    public static int contentPaddingRight = 2130968922;
    public static int contentPaddingTop = 2130968924;

    /**
     * The private constructor keeps the class a holder of static ids that is never instantiated.
     */
    private CardViewAttributes() {
    }
}
