package com.hihonor.uikit.hwrecyclerview.widget;

import android.view.View;

/** Stand-in for the UI kit's alphabet index overlay adapter. */
public class AlphaIndexerOverlayAdapter {
    /** The kit's own click on an index letter; the stand-in shows no index, so the click is not consumed. */
    public static boolean a(AlphaIndexerOverlayAdapter adapter, View view, int position, long id) {
        return false;
    }
}
