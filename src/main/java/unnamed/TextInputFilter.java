/*
 * Input filter that runs inserted text through EmojiCompatManager, depending on the manager's load
 * state. In load state 1, the inserted range is processed. In states 0 and 3, an InputWatcher for
 * this view is registered with the manager, and the text passes through unchanged. Other states
 * and edit mode also pass the text through.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class TextInputFilter implements InputFilter {
    public InputWatcher watcher;
    public final TextView textView;

    public TextInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        TextView textView = this.textView;
        // In edit mode, as in a layout preview, the text is returned untouched.
        if (textView.isInEditMode()) {
            return charSequence;
        }
        int loadState = EmojiCompatManager.getInstance().getLoadState();
        if (loadState != 0) {
            if (loadState == 1) {
                // && binds tighter than ||. Processing is skipped when the destination is empty
                // and the source is the view's own text, or when the source is null.
                if (dend == 0 && dstart == 0 && spanned.length() == 0 && charSequence == textView.getText() || charSequence == null) {
                    return charSequence;
                }
                // Only the inserted range from start to end is processed. A partial range is
                // therefore cut out first, which rebases its indices to 0.
                if (start != 0 || end != charSequence.length()) {
                    charSequence = charSequence.subSequence(start, end);
                }
                return EmojiCompatManager.getInstance().processText(0, charSequence.length(), charSequence);
            }
            if (loadState != 3) {
                return charSequence;
            }
        }
        // Not loaded yet: wait for the load to finish
        EmojiCompatManager emojiCompatManager = EmojiCompatManager.getInstance();
        // One watcher is created per filter and reused, and it is registered again on every call
        // that reaches this point.
        if (this.watcher == null) {
            this.watcher = new InputWatcher(textView, this);
        }
        emojiCompatManager.registerWatcher(this.watcher);
        return charSequence;
    }
}
