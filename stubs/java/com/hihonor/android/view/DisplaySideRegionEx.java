package com.hihonor.android.view;

import android.graphics.Rect;

/** Stand-in for the system's side region of a curved display: the insets that are safe to use. */
public class DisplaySideRegionEx {
    private final Rect safeInsets;

    public DisplaySideRegionEx(Rect safeInsets) {
        this.safeInsets = safeInsets;
    }

    public Rect getSafeInsets() {
        return new Rect(safeInsets);
    }
}
