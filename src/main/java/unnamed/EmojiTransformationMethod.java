/*
 * Wraps another TransformationMethod so that displayed text goes through it first and then through
 * EmojiCompat. Focus changes are passed on to the wrapped method unchanged.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;
import androidx.emoji2.text.EmojiCompat;

public class EmojiTransformationMethod implements TransformationMethod {
    /**
     * May be null; then the text gets only emoji processing and focus changes are dropped.
     */
    public final TransformationMethod delegate;

    public EmojiTransformationMethod(TransformationMethod transformationMethod) {
        this.delegate = transformationMethod;
    }

    @Override // android.text.method.TransformationMethod
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // In the layout editor preview the text is returned untouched, skipping both the delegate
        // and EmojiCompat.
        if (view.isInEditMode()) {
            return charSequence;
        }
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            // The delegate runs first, so EmojiCompat sees its output rather than the raw text.
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }
        // The whole sequence is transformed only when EmojiCompat has loaded (state 1).
        // Otherwise, or for null text, the delegate's output is returned as is.
        return (charSequence == null || EmojiCompat.get().getLoadState() != 1) ? charSequence : EmojiCompat.get().process(charSequence, 0, charSequence.length());
    }

    @Override // android.text.method.TransformationMethod
    public final void onFocusChanged(View view, CharSequence charSequence, boolean z, int i, Rect rect) {
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, z, i, rect);
        }
    }
}
