/*
 * Keeps a TextInputDelegate wired to whichever EditText its TextInputLayout currently holds,
 * moving the shared text watcher and re-attaching the delegate's controller when the field
 * changes.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextBinder2 implements TextInputListener {
    public final TextInputDelegate owner;

    public EditTextBinder2(TextInputDelegate textInputDelegate) {
        this.owner = textInputDelegate;
    }

    @Override
    public final void onEditTextAttached(TextInputLayout view) {
        TextInputDelegate delegate = this.owner;
        // Returning early when the EditText is unchanged avoids adding the watcher a second time.
        if (delegate.editText == view.getEditText()) {
            return;
        }
        TextView textView = delegate.editText;
        TextWatcherAdapter textWatcherAdapter = delegate.textWatcher;
        if (textView != null) {
            textView.removeTextChangedListener(textWatcherAdapter);
            // The old focus listener is cleared only if it is the controller's, so a listener set
            // elsewhere stays in place.
            if (delegate.editText.getOnFocusChangeListener() == delegate.getController().getFocusListener()) {
                delegate.editText.setOnFocusChangeListener(null);
            }
        }
        EditText editTextRef = view.getEditText();
        delegate.editText = editTextRef;
        if (editTextRef != null) {
            editTextRef.addTextChangedListener(textWatcherAdapter);
        }
        delegate.getController().attachEditText(delegate.editText);
        TextInputDelegate.attachController(delegate, delegate.getController());
    }
}
