/*
 * Click listener for a date picker button whose mode picks the action. Mode 0 dismisses the picker
 * when its c collection is empty. Any other mode calls every element of d as a click listener with
 * the clicked view, then dismisses the picker.
 */
package unnamed;

import android.view.View;

import java.util.Iterator;

public final class DatePickerButtonListener implements View.OnClickListener{
    
    public final int mode;

    public final com.google.android.material.datepicker.MaterialDatePicker picker;

    public DatePickerButtonListener(com.google.android.material.datepicker.MaterialDatePicker datePicker, int mode) {
        this.mode = mode;
        picker = datePicker;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                com.google.android.material.datepicker.MaterialDatePicker datePicker = picker;
                Iterator it = datePicker.c.iterator();
                if (!it.hasNext()) {
                    datePicker.dismiss();
                    return;
                }
                if (it.next() == null) {
                    datePicker.q();
                    throw null;
                }
                throw new ClassCastException();
            }
            default: {
                com.google.android.material.datepicker.MaterialDatePicker datePicker = picker;
                Iterator it = datePicker.d.iterator();
                // Elements of d are cast to View.OnClickListener, so each must implement it; they
                // run in iteration order before the picker closes.
                while (it.hasNext()) {
                    ((View.OnClickListener) it.next()).onClick(view);
                }
                datePicker.dismiss();
                return;
            }
        }
    }
}
