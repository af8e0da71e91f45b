/*
 * Watches one date field of a range picker. onValidDate stores the parsed value into the selector,
 * and b() stores null instead. Both then call RangeDateSelector.a with the selector, the two
 * layouts kept here and the callback, so the selection is refreshed after every change.
 */
package unnamed;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;

public final class RangeDateTextWatcher extends com.google.android.material.datepicker.f {
    public final TextInputLayout endLayout;
    public final PickerCallback callback;
    public final com.google.android.material.datepicker.RangeDateSelector selector;
    public final com.google.android.material.textfield.TextInputLayout startLayout;

    /**
     * The first four arguments go to the superclass. Its layout is separate from the two layouts
     * stored here, which go to RangeDateSelector.a on each update.
     */
    public RangeDateTextWatcher(com.google.android.material.datepicker.RangeDateSelector rangeDateSelector, String string, SimpleDateFormat simpleDateFormat, TextInputLayout textInputLayout, CalendarConstraints calendarConstraints, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, PickerCallback dateSelectionListener) {
        super(string, simpleDateFormat, textInputLayout, calendarConstraints);
        this.selector = rangeDateSelector;
        this.startLayout = textInputLayout2;
        this.endLayout = textInputLayout3;
        this.callback = dateSelectionListener;
    }

    // Clears the proposed date and refreshes the range selection.
    @Override
    public final void b() {
        this.selector.e = null;
        RangeDateSelector.a(this.selector, this.startLayout, this.endLayout, this.callback);
    }

    @Override
    public void onValidDate(Long l) {
        // The value is stored before the call below, which receives the whole selector.
        this.selector.e = l;
        RangeDateSelector.a(this.selector, this.startLayout, this.endLayout, this.callback);
    }
}
