/*
 * Callbacks for a change to a preference, to its hierarchy, or to its visibility.
 */
package unnamed;

import androidx.preference.Preference;

public interface PreferenceChangeListener {
    void onPreferenceChange(Preference preference);

    void onPreferenceHierarchyChange(Preference preference);

    void onPreferenceVisibilityChange(Preference preference);
}
