/*
 * Exposes the alpha channel of one fixed ARGB scrim color, extracted once with Color.alpha.
 */
package unnamed;

import android.graphics.Color;

public abstract class ScrimColors {
 public static final int scrimAlpha = Color.alpha(-1728053248);
}
