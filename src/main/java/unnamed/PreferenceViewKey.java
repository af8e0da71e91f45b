/*
 * Captures a Preference's class name, layout resource and widget layout resource as a value key.
 * Two keys are equal when all three values match, and hashCode mixes the same three values, so the
 * key works in hash maps and sets.
 */
package unnamed;

import android.text.TextUtils;

import androidx.preference.Preference;

public final class PreferenceViewKey {
    public final String className;
    public final int layoutResource;
    public final int widgetLayoutResource;

    public PreferenceViewKey(Preference preference) {
        this.className = preference.getClass().getName();
        this.layoutResource = preference.getLayoutResource();
        this.widgetLayoutResource = preference.getWidgetLayoutResource();
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof also rejects null.
        if (!(obj instanceof PreferenceViewKey)) {
            return false;
        }
        PreferenceViewKey preferenceViewKey = (PreferenceViewKey) obj;
        return this.layoutResource == preferenceViewKey.layoutResource && this.widgetLayoutResource == preferenceViewKey.widgetLayoutResource && TextUtils.equals(this.className, preferenceViewKey.className);
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals; for layout 1 and widget 2 the integer part is
        // ((527+1)*31+2)*31 = 507470, which is added to the class name's hash, with any overflow
        // wrapping.
        return this.className.hashCode() + ((((527 + this.layoutResource) * 31) + this.widgetLayoutResource) * 31);
    }
}
