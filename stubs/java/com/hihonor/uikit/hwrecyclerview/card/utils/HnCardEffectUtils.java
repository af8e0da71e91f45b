package com.hihonor.uikit.hwrecyclerview.card.utils;

import android.view.View;

/** Stand-in for the UI kit's card effect helper. */
public final class HnCardEffectUtils {
    private HnCardEffectUtils() {
    }

    /** The kit pads cards by their type; the stand-in's cards keep the padding of their layout. */
    public static void adjustCardPadding(View view, int cardType) {
    }
}
