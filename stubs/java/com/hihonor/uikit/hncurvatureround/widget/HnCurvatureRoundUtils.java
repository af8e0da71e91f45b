package com.hihonor.uikit.hncurvatureround.widget;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Stand-in for the UI kit's continuous-curvature corner paths: the rounded rectangle with circular
 * corners of the given radii.
 */
public final class HnCurvatureRoundUtils {
    private HnCurvatureRoundUtils() {
    }

    public static Path getRoundPathWithType(Context context, Path path, int type, RectF rect, float[] radii) {
        path.addRoundRect(rect, radii, Path.Direction.CW);
        return path;
    }
}
