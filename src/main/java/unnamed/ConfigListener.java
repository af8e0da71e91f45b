/*
 * Base listener whose onConfig hook does nothing unless a subclass overrides it.
 */
package unnamed;

import android.content.Context;

public abstract class ConfigListener {
    public void onConfig(Context context) {
    }
}
