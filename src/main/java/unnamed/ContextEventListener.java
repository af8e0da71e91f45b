/*
 * Callback that receives a context together with an integer event code.
 */
package unnamed;

import android.content.Context;

public interface ContextEventListener {
    void onEvent(Context context, int i);
}
