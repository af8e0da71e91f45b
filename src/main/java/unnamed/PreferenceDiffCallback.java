/*
 * Declares two abstract checks a subclass provides: whether two preferences are the same item, and
 * whether their contents match.
 */
package unnamed;

import androidx.preference.Preference;

/**
 * Callback comparing two preferences.
 */
public abstract class PreferenceDiffCallback {
    public abstract boolean arePreferenceItemsTheSame(Preference oldItem, Preference newItem);

    public abstract boolean arePreferenceContentsTheSame(Preference oldItem, Preference newItem);

}
