package unnamed;

import android.graphics.Typeface;

import java.util.Locale;

/**
 * A typeface set to a requested bold/italic style, together with a text size.
 */
public final class TypefaceSpec {
    public final Typeface typeface;
    public final float textSize;

    /**
     * Only the BOLD and ITALIC bits of style are applied. The check compares the full style, so an
     * extra bit still forces a derived typeface.
     */
    public TypefaceSpec(final Typeface typeface, final int style, final float textSize) {
        // Derive a new typeface only when the requested style differs from the current one
        this.typeface = ((typeface.isBold() ? Typeface.BOLD : 0) | (typeface.isItalic() ? Typeface.ITALIC : 0)) != style
                ? Typeface.create(typeface, (style & Typeface.BOLD) | (style & Typeface.ITALIC))
                : typeface;

        this.textSize = textSize;
    }

    public TypefaceSpec(final String typefaceName) {
        // Lower-casing with Locale.US keeps the family name independent of the device locale. A
        // null result falls back to DEFAULT, and the size is fixed at 10.
        this(orDefault(Typeface.create(typefaceName.toLowerCase(Locale.US), Typeface.NORMAL)),
                Typeface.NORMAL, 10);
    }

    private static Typeface orDefault(final Typeface typeface) {
        return null == typeface ? Typeface.DEFAULT : typeface;
    }
}
