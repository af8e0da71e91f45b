/*
 * Reads the shared progress-indicator attributes from a theme or style into public fields: track
 * thickness, corner radius, show and hide animation behaviour, indicator colours and track colour.
 * Theme checks run before the attributes are read, and subclasses finish setup by implementing
 * initialize.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Px;

public abstract class ProgressIndicatorSpec {

    @ColorInt
    public int trackColor;

    @ColorInt
    public int[] indicatorColors = {};

    @Px
    public int trackThickness;

    @Px
    public int trackCornerRadius;

    public int showAnimationBehavior;

    public int hideAnimationBehavior;

    /**
     * Constructor for general spec for all progress indicators.
     */
    public ProgressIndicatorSpec(
            @NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Fallback thickness, used when the style gives none.
        int defaultSize =
                context.getResources().getDimensionPixelSize(DimenRes.mtrl_progress_track_thickness);

        ThemeValidator.checkCompatibleTheme(context, attrs, defStyleAttr, defStyleRes);
        ThemeValidator.checkTextAppearance(
                context,
                attrs,
                StyleableRes.BaseProgressIndicator,
                defStyleAttr,
                defStyleRes,
                new int[0]);
        TypedArray a =
                context.obtainStyledAttributes(
                        attrs,
                        StyleableRes.BaseProgressIndicator,
                        defStyleAttr,
                        defStyleRes);

        trackThickness =
                ByteUtils.getDimensionOrFraction(
                        context, a, StyleableRes.BaseProgressIndicator_trackThickness, defaultSize);

        // Example: thickness 4px and a radius attribute of 10 give min(10, 2) = 2, so the radius
        // is capped at half the thickness.
        trackCornerRadius =
                Math.min(
                        ByteUtils.getDimensionOrFraction(
                                context,
                                a,
                                StyleableRes.BaseProgressIndicator_trackCornerRadius,
                                /* defaultValue= */ 0),
                        trackThickness / 2);

        showAnimationBehavior =
                a.getInt(StyleableRes.BaseProgressIndicator_showAnimationBehavior, 0);

        hideAnimationBehavior =
                a.getInt(StyleableRes.BaseProgressIndicator_hideAnimationBehavior, 0);

        // If the attribute is missing, the theme's colorPrimary is used; an array reference gives
        // several colours; a plain colour gives one.
        if (!a.hasValue(StyleableRes.BaseProgressIndicator_indicatorColor)) {
            indicatorColors = new int[]{Entities2.resolveColor(context, AttrRes.colorPrimary, -1)};
        } else if (a.peekValue(StyleableRes.BaseProgressIndicator_indicatorColor).type
                == TypedValue.TYPE_REFERENCE) {
            indicatorColors =
                    context
                            .getResources()
                            .getIntArray(
                                    a.getResourceId(StyleableRes.BaseProgressIndicator_indicatorColor, -1));
            // A referenced colour array must not be empty, because the track colour falls back to
            // its first entry.
            if (indicatorColors.length == 0) {
                throw new IllegalArgumentException(
                        "indicatorColors cannot be empty when indicatorColor is not used.");
            }
        } else {
            indicatorColors =
                    new int[]{a.getColor(StyleableRes.BaseProgressIndicator_indicatorColor, -1)};
        }

        if (a.hasValue(StyleableRes.BaseProgressIndicator_trackColor)) {
            trackColor = a.getColor(StyleableRes.BaseProgressIndicator_trackColor, -1);
        } else {
            // Without an explicit track colour, the first indicator colour is used with the
            // theme's disabledAlpha; the default 0.2 gives alpha (int) (0.2 * 255) = 51.
            trackColor = indicatorColors[0];
            TypedArray tempA = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.disabledAlpha});
            float disabledAlpha = tempA.getFloat(0, 0.2f);
            tempA.recycle();
            trackColor = Entities2.withAlpha(trackColor, (int) (disabledAlpha * 255));
        }

        // Recycled only after every attribute has been read, since reads after recycle are not
        // allowed.
        a.recycle();
    }

    /**
     * Called by subclasses for their own setup; the base constructor never calls it.
     */
    public abstract void initialize();
}
