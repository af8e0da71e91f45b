/*
 * Wires an EditText for emoji handling. It builds a helper that holds the view and a text watcher,
 * registers that watcher on the view, and installs one editable factory shared by every bound
 * view.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

public final class EditTextBinder {
    public final EditTextHelper helper;

    public EditTextBinder(EditText editText) {
        StringUtil2.checkNotNull(editText, "editText cannot be null");
        EditTextHelper emojiTextViewHelper = new EditTextHelper();
        emojiTextViewHelper.editText = editText;
        EmojiTextWatcher emojiTextWatcher = new EmojiTextWatcher(editText);
        emojiTextViewHelper.textWatcher = emojiTextWatcher;
        editText.addTextChangedListener(emojiTextWatcher);
        setEmojiEditableFactory(editText);
        this.helper = emojiTextViewHelper;
    }

    private static void setEmojiEditableFactory(TextView textView) {
        // Double-checked creation: the outer test skips the lock once the factory exists, and the
        // inner test keeps two threads that both saw null from each building one.
        if (EditableFactory.instance == null) {
            synchronized (EditableFactory.lock) {
                if (EditableFactory.instance == null) {
                    final EditableFactory instance = new EditableFactory();
                    try {
                        // Loads the class without running its static initializer; if the lookup
                        // throws, editableClass stays unset and the factory is still published.
                        Class<?> clz = Class.forName(
                                "android.text.DynamicLayout$ChangeWatcher",
                                false,
                                EditableFactory.class.getClassLoader());
                        EditableFactory.editableClass = clz;
                    } catch (Throwable t) {
                        // the watcher class is optional; leave it unset
                    }
                    EditableFactory.instance = instance;
                }
            }
        }
        textView.setEditableFactory(EditableFactory.instance);
    }

}
