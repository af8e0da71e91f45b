/*
 * Runs emoji processing over text as it is typed into one EditText, handing each inserted range to
 * the shared EmojiCompatManager. When the manager has not finished loading, it registers a lazily
 * built init listener for this EditText so processing can happen once loading completes. The
 * static refreshEmojis reprocesses the whole text of an attached EditText and then restores the
 * selection it captured beforehand.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;
    public EditTextInitListener editTextHelper;
    /**
     * Set to true in the constructor; when false, onTextChanged does nothing, so processing can be
     * paused without removing the watcher.
     */
    public boolean enabled;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }

    /**
     * Acts only for state 1 on a non-null, attached EditText; the selection is read before
     * processing so it can be put back afterwards.
     */
    public static void refreshEmojis(EditText editText, int state) {
        if (state != 1 || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable editableText = editText.getEditableText();
        int selectionStart = Selection.getSelectionStart(editableText);
        int selectionEnd = Selection.getSelectionEnd(editableText);
        EmojiCompatManager manager = EmojiCompatManager.get();
        int length;
        if (editableText == null) {
            length = 0;
        } else {
            manager.getClass();
            length = editableText.length();
        }
        manager.process(0, length, editableText);
        // Selection returns a negative value when an end is missing, so only valid ends are
        // restored; e.g. start 3 and end -1 places the cursor at 3.
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(editableText, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(editableText, selectionStart);
        } else if (selectionEnd >= 0) {
            Selection.setSelection(editableText, selectionEnd);
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        EditText editText = this.editText;
        // Edits that replace more characters than they add (before > count), such as turning two
        // characters into one, are skipped, as are non-Spannable texts.
        if (editText.isInEditMode() || !this.enabled || EmojiCompatManager.instance == null
                || before > count || !(charSequence instanceof Spannable)) {
            return;
        }
        int loadState = EmojiCompatManager.get().getLoadState();
        if (loadState == 1) {
            // Only the inserted range is processed; typing two characters at offset 5 processes 5
            // to 7.
            EmojiCompatManager.get().process(start, start + count, (Spannable) charSequence);
            return;
        }
        // not loaded yet: process once initialization completes
        if (loadState == 0 || loadState == 3) {
            EmojiCompatManager manager = EmojiCompatManager.get();
            // The listener is built once and reused, so repeated edits before loading register the
            // same object each time.
            if (this.editTextHelper == null) {
                this.editTextHelper = new EditTextInitListener(editText);
            }
            manager.registerInitCallback(this.editTextHelper);
        }
    }
}
