package unnamed;

import android.content.Context;
import android.os.UserManager;

/**
 * The analytics SDK's application context, set when the first instance is built.
 */
public final class SdkEnvironment {
    private static volatile Context context;

    private SdkEnvironment() {
    }

    public static void init(Context appContext) {
        if (context == null) {
            context = appContext.getApplicationContext() == null ? appContext : appContext.getApplicationContext();
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Whether the user's storage is unlocked, so the SDK's files can be touched. Before init it
     * counts as unlocked.
     */
    public static boolean isUnlocked() {
        Context current = context;
        if (current == null) {
            return true;
        }
        UserManager userManager = current.getSystemService(UserManager.class);
        return userManager == null || userManager.isUserUnlocked();
    }

    public static String getExceptionMessage(Throwable throwable) {
        return throwable.getClass().getSimpleName() + ": " + throwable.getMessage();
    }
}
