package unnamed;

import android.content.Context;

/**
 * Reads a colour resource through the context's current theme.
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int getColor(Context context, int colorResId) {
        return context.getColor(colorResId);
    }
}
