package com.hihonor.uikit.hwrecyclerview.card.adapter;

import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;

/** Stand-in for the UI kit's card preference adapter: the AndroidX PreferenceGroupAdapter. */
public class HnCardPreferenceGroupAdapter extends PreferenceGroupAdapter {
    public HnCardPreferenceGroupAdapter(PreferenceGroup group) {
        super(group);
    }

    /** Rebuilds the list of shown preferences, as after a change of the hierarchy. */
    public void updatePreferences() {
        onPreferenceHierarchyChange(null);
    }
}
