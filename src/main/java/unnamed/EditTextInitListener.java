/*
 * Refreshes emojis in an EditText once initialization finishes. The EditText is held through a
 * weak reference, so this listener does not keep the view alive.
 */
package unnamed;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class EditTextInitListener extends BaseInitListener {
    public final WeakReference editTextRef;

    public EditTextInitListener(EditText editText) {
        editTextRef = new WeakReference(editText);
    }

    @Override
    public void onInitialized() {
        EmojiTextWatcher.refreshEmojis((EditText) editTextRef.get(), 1);
    }
}
