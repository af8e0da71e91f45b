/*
 * Stores the application context once in a static field under the class lock; repeat calls only
 * log a warning, and a null argument leaves it unset.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public abstract class CertificateInitializer {
    public static Context appContext;

    public static synchronized void initialize(Context context) {
        if (appContext == null) {
            if (context != null) {
                appContext = context.getApplicationContext();
            }
        } else {
            Log.w("GoogleCertificates", "GoogleCertificates has been initialized already");
        }
    }
}
