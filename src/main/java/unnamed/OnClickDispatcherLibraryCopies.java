package unnamed;

// Pieces of library internals that were copied into OnClickDispatcher, moved here because they need
// material's internal end icon delegates, which the app's code does not build, and nothing in the
// app makes them: the click of the clear-text end icon (action 1) and of the password toggle end
// icon (action 22); only those delegate copies created a dispatcher with these actions. Also
// material's date picker click (action 16), which only material's own code made. This file
// stays out of the build (see README).

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class OnClickDispatcherLibraryCopies {
    public Object target; // OnClickDispatcher.owner
    public boolean passwordHidden; // a local of OnClickDispatcher.onClick, false at the start

    // Action 22: shows or hides the password, keeping the cursor.
    // (case 22: of OnClickDispatcher.onClick)
    public final void onPasswordToggleClick() {
        PasswordToggleEndIconDelegate passwordToggleEndIconDelegate = (PasswordToggleEndIconDelegate) target;
        TextView textView = passwordToggleEndIconDelegate.editText;
        if (textView != null) {
          // The cursor position is kept so it stays put after the transformation method changes;
          // -1 means there is no selection to restore.
          int selectionEnd = textView.getSelectionEnd();
          TextView currentEditText = passwordToggleEndIconDelegate.editText;
          passwordHidden = currentEditText != null && (currentEditText.getTransformationMethod() instanceof PasswordTransformationMethod);
          if (passwordHidden) {
            passwordToggleEndIconDelegate.editText.setTransformationMethod(null);
          } else {
            passwordToggleEndIconDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
          }
          if (selectionEnd >= 0) {
            passwordToggleEndIconDelegate.editText.setSelection(selectionEnd);
          }
          passwordToggleEndIconDelegate.refreshIconState();
          return;
        }
        return;
    }

    // Action 1: clears the text, then refreshes the icon.
    // (case 1: of OnClickDispatcher.onClick)
    public final void onClearTextClick() {
        // Clears the existing Editable in place, then refreshes the icon; nothing happens without
        // an edit text.
        ClearTextEndIconDelegate clearTextEndIconDelegate = (ClearTextEndIconDelegate) target;
        EditText editText = clearTextEndIconDelegate.editText;
        if (editText != null) {
          Editable text = editText.getText();
          if (text != null) {
            text.clear();
          }
          clearTextEndIconDelegate.refreshIconState();
          return;
        }
        return;
    }

    // Action 16: material's date picker internals.
    // (case 16: of OnClickDispatcher.onClick)
    public final void onDatePickerClick() {
        com.google.android.material.datepicker.MaterialDatePicker.p((com.google.android.material.datepicker.MaterialDatePicker) target);
    }
}
