/*
 * Wraps EdgeEffect calls that may be absent at runtime. Each method catches any Throwable and
 * falls back to an older call or to a zero result.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public abstract class EdgeEffectHelper {

    public static EdgeEffect createEdgeEffect(Context context, AttributeSet attributeSet) {
        EdgeEffect edgeEffect;
        try {
            edgeEffect = new EdgeEffect(context, attributeSet);
        } catch (Throwable th) {
            // The fallback drops the AttributeSet, so any XML-defined styling is lost.
            edgeEffect = new EdgeEffect(context);
        }
        return edgeEffect;
    }

    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        try {
            return edgeEffect.getDistance();
        } catch (Throwable th) {
            // Reports 0 when the distance query is unavailable, so callers treat the effect as
            // fully relaxed.
            return 0.0f;
        }
    }

    public static float pullEdgeEffect(EdgeEffect edgeEffect, float f, float f2) {
        try {
            return edgeEffect.onPullDistance(f, f2);
        } catch (Throwable th) {
            // Falls back to the older onPull, which returns nothing. Returning 0 tells the caller
            // none of the pull was consumed.
            edgeEffect.onPull(f, f2);
            return 0.0f;
        }
    }
}
