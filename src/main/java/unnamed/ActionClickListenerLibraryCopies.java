package unnamed;

// Library internals that were copied into ActionClickListener, moved here unchanged because they
// need the libraries' internal members (Material's date picker calendar and its selector toggle,
// androidx Preference's package-private performClick(View)), and nothing in the app builds an
// ActionClickListener of kind 0 or 1 (MainListAdapter builds kind 2 only). This file stays out
// of the build (see README).

import android.view.View;

import androidx.preference.Preference;

public abstract class ActionClickListenerLibraryCopies implements View.OnClickListener {
    public int kind;       // ActionClickListener.kind
    public Object target;  // ActionClickListener.target

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                com.google.android.material.datepicker.MaterialCalendar calendar = (com.google.android.material.datepicker.MaterialCalendar) target;
                int i = calendar.i;
                // Swaps i between 1 and 2 via p. Any other value is left alone.
                if (i == 2) {
                    calendar.p(1);
                    return;
                } else {
                    if (i == 1) {
                        calendar.p(2);
                        return;
                    }
                    return;
                }
            case 1:
                Preference preference = (Preference) target;
                preference.performClick(v);
                return;
            default:
                return;
        }
    }
}
