package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.TextView;

/**
 * Static pass-throughs to TextView with no added logic. The TextView methods used exist only from
 * API level 23, and a null textView throws NullPointerException.
 */
public abstract class TextViewFeatures {
    /**
     * Get the current break strategy.

     */
    public static int getBreakStrategy(TextView textView) {
        return textView.getBreakStrategy();
    }

    /**
     * Set the text view break strategy.
     * @param breakStrategy break strategy
     */
    public static void setBreakStrategy(TextView textView, int breakStrategy) {
        textView.setBreakStrategy(breakStrategy);
    }

    /**
     * Get the current hyphenation frequency.

     */
    public static int getHyphenationFrequency(TextView textView) {
        return textView.getHyphenationFrequency();
    }

    /**
     * Set the text view hyphenation frequency.
     * @param frequency frequency
     */
    public static void setHyphenationFrequency(TextView textView, int frequency) {
        textView.setHyphenationFrequency(frequency);
    }

    public static ColorStateList getCompoundDrawableTintList(TextView textView) {
        return textView.getCompoundDrawableTintList();
    }

    /**
     * A null tint list clears the compound drawable tint.
     */
    public static void setCompoundDrawableTintList(TextView textView, ColorStateList tint) {
        textView.setCompoundDrawableTintList(tint);
    }

    /**
     * Get the compound drawable tint mode.

     */
    public static PorterDuff.Mode getCompoundDrawableTintMode(TextView textView) {
        return textView.getCompoundDrawableTintMode();
    }

    public static void setCompoundDrawableTintMode(TextView textView, PorterDuff.Mode mode) {
        textView.setCompoundDrawableTintMode(mode);
    }

}
