/*
 * Extends Material's date text watcher so typed dates land in a SingleDateSelector and a
 * PickerCallback hears the outcome. A valid parse stores the date and refreshes the callback with
 * the selector's selection, while the b() hook calls disableAll on it.
 */
package unnamed;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateFormatTextWatcher;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;

public final class DateInputValidator extends DateFormatTextWatcher {
    public final SingleDateSelector selector;
    public final PickerCallback listener;
    public final TextInputLayout inputLayout;

    /**
     * The first four arguments go to DateFormatTextWatcher; the second TextInputLayout is the one
     * b() reads, kept apart from the superclass's.
     */
    public DateInputValidator(SingleDateSelector singleDateSelector, String str, SimpleDateFormat simpleDateFormat, TextInputLayout textInputLayout, CalendarConstraints calendarConstraints, PickerCallback callback, TextInputLayout textInputLayout2) {
        super(str, simpleDateFormat, textInputLayout, calendarConstraints);
        this.selector = singleDateSelector;
        this.listener = callback;
        this.inputLayout = textInputLayout2;
    }

    @Override
    public final void b() {
        this.inputLayout.getError();
        this.selector.getClass();
        this.listener.disableAll();
    }

    @Override
    public void onValidDate(Long l) {
        SingleDateSelector singleDateSelector = this.selector;
        // A null date clears the selection field directly instead of going through select.
        if (l == null) {
            singleDateSelector.a = null;
        } else {
            singleDateSelector.select(l);
        }
        singleDateSelector.getClass();
        // The value passed on is read back from the selector, not taken from l.
        Long selection = singleDateSelector.a;
        this.listener.refresh(selection);
    }
}
