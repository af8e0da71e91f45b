package com.hihonor.android.widget.effect.curvatureround;

import android.graphics.drawable.GradientDrawable;

/**
 * Stand-in for the system's continuous-curvature corners. Stock drawables have circular corners
 * only, so the drawable keeps them.
 */
public final class HnCurvatureRoundEx {
    private HnCurvatureRoundEx() {
    }

    public static void setCurvatureRoundType(GradientDrawable drawable, int type) {
    }
}
