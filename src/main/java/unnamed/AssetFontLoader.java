/*
 * Holds the asset manager and the caches used to load fonts from assets, with .ttf as the default
 * extension. The asset manager is taken from the context of the view passed in as the drawable
 * callback.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

public final class AssetFontLoader {
    public final AssetManager assets;
    public String fontExtension;

    public final TaggedHolder cache = new TaggedHolder(8, false);
    public final HashMap fontCache = new HashMap();
    public final HashMap textCache = new HashMap();

    public AssetFontLoader(Drawable.Callback callback) {
        this.fontExtension = ".ttf";
        // A callback that isn't a View gives no context to reach assets, so a warning is logged
        // once and assets stays null.
        if (!(callback instanceof View)) {
            LottieLog.warnOnce("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
        } else {
            this.assets = ((View) callback).getContext().getAssets();
        }
    }

    public void setDelegate(FontLoadDelegate delegate) {
    }
}
