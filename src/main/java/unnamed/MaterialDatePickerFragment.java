/*
 * Fragment that keeps a theme resource id, a DateSelector and CalendarConstraints across
 * recreation and builds its view from them. onCreate loads the three values, onCreateView relies
 * on them being loaded, and onSaveInstanceState writes them back under the same keys that onCreate
 * reads.
 */
package unnamed;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateSelector;

public final class MaterialDatePickerFragment<S> extends ListenerFragment {
    public int themeResId;
    public DateSelector dateSelector;
    public CalendarConstraints calendarConstraints;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Saved state takes priority; the arguments are used only when no saved bundle exists, as
        // on first creation.
        if (bundle == null) {
            bundle = this.getArguments();
        }
        this.themeResId = bundle.getInt("THEME_RES_ID_KEY");
        this.dateSelector = bundle.getParcelable("DATE_SELECTOR_KEY");
        this.calendarConstraints = bundle.getParcelable("CALENDAR_CONSTRAINTS_KEY");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Wraps the inflater in a ContextThemeWrapper using themeResId, so every view n0 inflates
        // through it gets that theme.
        return this.dateSelector.n0(layoutInflater.cloneInContext(new ContextThemeWrapper(this.getContext(), this.themeResId)), viewGroup, this.calendarConstraints, new PickerCallback(this, 1));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("THEME_RES_ID_KEY", this.themeResId);
        bundle.putParcelable("DATE_SELECTOR_KEY", this.dateSelector);
        bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", this.calendarConstraints);
    }
}
