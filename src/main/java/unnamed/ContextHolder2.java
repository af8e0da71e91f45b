/*
 * Keeps the application context obtained from a given context; a null context or a null
 * application context is logged and then rejected with a RuntimeException.
 */
package unnamed;

import android.content.Context;

public class ContextHolder2 {
    public final Context appContext;

    public ContextHolder2(Context context) {
        if (context != null && context.getApplicationContext() != null) {
            this.appContext = context.getApplicationContext();
            return;
        }
        UtilityHub.logError(getClass().getSimpleName(), "context is invalid");
        throw new RuntimeException("context cannot be null");
    }
}
