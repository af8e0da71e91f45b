/*
 * Static pass-throughs that forward their argument to TextView, PrecomputedText or ICU
 * DecimalFormatSymbols methods and return the platform result unchanged.
 */
package unnamed;

import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.widget.TextView;

public abstract class TextCompatHelper {

    public static PrecomputedText.Params textMetricsParams(final TextView textView) {
        return textView.getTextMetricsParams();
    }

    public static void applyFirstBaselineToTop(final TextView textView,
                                               final int firstBaselineToTopHeight) {
        textView.setFirstBaselineToTopHeight(firstBaselineToTopHeight);
    }

    public static CharSequence asCharSequence(final PrecomputedText precomputedText) {
        // PrecomputedText implements CharSequence, so the same object is returned with a wider
        // type.
        return precomputedText;
    }

    public static String[] digitStrings(final DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }
}
