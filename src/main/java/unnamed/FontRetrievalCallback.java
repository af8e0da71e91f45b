/*
 * Sits between a font request and a FileUtils3 callback, recording each outcome on a
 * TextAppearanceSpec before forwarding it. On success it stores the retrieved typeface in the
 * appearance's text style and passes it on with false. On failure it only marks the font as loaded
 * and passes on the error code.
 */
package unnamed;

import android.graphics.Typeface;

// Font retrieval callback for custom font loading

public final class FontRetrievalCallback extends FontRetrievalBase {
    public final FileUtils3 fetchCallback;
    public final TextAppearanceSpec textAppearance;

    public FontRetrievalCallback(TextAppearanceSpec textAppearance, FileUtils3 fetchCallback) {
        this.textAppearance = textAppearance;
        this.fetchCallback = fetchCallback;
    }

    @Override
    public final void onFontRetrievalFailed(int error) {
        this.textAppearance.fontLoaded = true;
        this.fetchCallback.onFontRetrievalFailed(error);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        this.textAppearance.font = Typeface.create(typeface, this.textAppearance.textStyle);
        this.textAppearance.fontLoaded = true;
        this.fetchCallback.onFontRetrieved(this.textAppearance.font, false);
    }
}
