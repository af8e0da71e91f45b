/*
 * Returns a PrecomputedText as a Spannable, which it already implements, so the same object is
 * returned without copying.
 */
package unnamed;

import android.text.PrecomputedText;
import android.text.Spannable;

public abstract class PrecomputedTextHelper {
    public static Spannable toSpannable(PrecomputedText text) {
        return text;
    }
}
