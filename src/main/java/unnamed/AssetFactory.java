/*
 * Declares one method that builds an Options value from an AssetManager and a string.
 */
package unnamed;

import android.content.res.AssetManager;

public interface AssetFactory {
    Options loadFromAssets(AssetManager assetManager, String str);
}
