/*
 * Shared constants for view code: boxed floats for font sizes and scale limits, points, a
 * placeholder holder, an empty Integer array, a default typeface and a one-pixel alpha-only
 * bitmap. Every field is implicitly static and final and is created once, when the interface is
 * first used.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.Typeface;

public interface ViewConstants {
    /**
     * PointF has public mutable fields, so writing to any of these shared points changes it for
     * every user.
     */
    public static final PointF ZERO_POINTF = new PointF();
    public static final PointF CENTER_POINTF = new PointF();
    public static final Float DEFAULT_FONT_SIZE = 15.0f;
    public static final Float FONT_SIZE_MEDIUM = 16.0f;
    public static final Float FONT_SIZE_LARGE = 17.0f;
    public static final PointF ZERO_PIVOTF = new PointF();
    public static final PointF ZERO_DATA = new PointF();
    /**
     * DEFAULT_SCALE is 0, and MIN_SCALE and MIN_OFFSET hold the same boxed value.
     */
    public static final Float DEFAULT_SCALE = 0.0f;
    public static final PointF TARGET_POINT = new PointF();
    public static final ValueHolder PLACEHOLDER = new ValueHolder();
    public static final Float DEFAULT_ALPHA = 1.0f;
    public static final Float MIN_SCALE = DEFAULT_SCALE;
    public static final Float MIN_OFFSET = MIN_SCALE;
    public static final Float MAX_SCALE_DOUBLE = 2.0f;
    public static final Float MAX_SCALE_TRIPLE = 3.0f;
    public static final Float MAX_SCALE_QUADRUPLE = 4.0f;
    public static final Float MAX_SCALE_QUINTUPLE = 5.0f;
    public static final Float MAX_SCALE_SEXTUPLE = 6.0f;
    public static final Float MAX_SCALE_SEPTUPLE = 7.0f;
    public static final Float MAX_SCALE_OCTUPLE = 8.0f;
    public static final Float MAX_SCALE_NONUPLE = 9.0f;
    public static final Float MAX_SCALE_DECUPLE = 10.0f;
    public static final Float MAX_SCALE_UNDECUPLE = 11.0f;
    public static final Float MAX_SCALE_DUODECUPLE = 12.0f;
    /**
     * This entry holds 12.1, between the 12 and 13 entries.
     */
    public static final Float MAX_SCALE_DODECUPLE = 12.1f;
    public static final Float MAX_SCALE_TRIDECUPLE = 13.0f;
    public static final Float MAX_SCALE_QUATTORDECUPLE = 14.0f;
    /**
     * The three TEXT_SIZE constants reuse the 15, 16 and 17 font size values.
     */
    public static final Float TEXT_SIZE_SMALL = DEFAULT_FONT_SIZE;
    public static final Float TEXT_SIZE_MEDIUM = FONT_SIZE_MEDIUM;
    public static final Float TEXT_SIZE_LARGE = FONT_SIZE_LARGE;
    public static final Float FONT_SIZE_HUGE = 18.0f;
    public static final ColorFilter COLOR_FILTER_CLEAR = new ColorFilter();
    /**
     * A zero-length array cannot be changed, so it is shared as an empty result.
     */
    public static final Integer[] INTEGER_ARRAY = new Integer[0];
    public static final Typeface DEFAULT_TYPEFACE = Typeface.DEFAULT;
    /**
     * The bitmap is allocated when the interface is first loaded.
     */
    public static final Bitmap BITMAP_PLACEHOLDER = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
    public static final String DYNAMIC_TEXT_KEY = createDynamicTextKey();

    /**
     * Gives DYNAMIC_TEXT_KEY its value during interface initialization.
     */
    static String createDynamicTextKey() {
        return "dynamic_text";
    }
}
