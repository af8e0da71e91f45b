package unnamed;

import android.content.Context;

/**
 * The settings of the preview, read through the application's context.
 */
public final class PreviewSettings {
    public final Context context;

    public PreviewSettings(Context context) {
        this.context = context.getApplicationContext();
    }
}
