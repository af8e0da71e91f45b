/*
 * Passes the outcome of a font request to a TypefaceHolder: the retrieved typeface on success, or
 * the typeface given at construction on failure. Once released is set to true, both callbacks do
 * nothing.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceCallback extends FileUtils3 {
    public final Typeface typeface;
    public final TypefaceHolder holder;
    public boolean released;

    public TypefaceCallback(TypefaceHolder holder, Typeface typeface) {
        this.typeface = typeface;
        this.holder = holder;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!this.released) {
            this.holder.apply(this.typeface);
        }

    }

    @Override
    public final void onFontRetrieved(Typeface retrieved, boolean sync) {
        if (!this.released) {
            this.holder.apply(retrieved);
        }

    }
}
