/*
 * Describes a font either by a Typeface, with style 0, or by a style int alone, with a null
 * typeface.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontSpec {
    public final Typeface typeface;
    public final int typefaceStyle;

    public FontSpec(int i) {
        this.typeface = null;
        this.typefaceStyle = i;
    }

    public FontSpec(Typeface typeface) {
        this.typeface = typeface;
        this.typefaceStyle = 0;
    }
}
