package unnamed;

import androidx.preference.Preference;

/**
 * Produces the summary text shown for a given preference.
 */
public interface PreferenceSummaryProvider {
    CharSequence getSummary(Preference preference);
}
